/*
 * Supplies an observer of Upstream items; implementations may throw checked exceptions.
 */
package o;

public interface ResolvedType<Downstream, Upstream>
{
    _assertNotNull<? super Upstream> read() throws Exception;
}
