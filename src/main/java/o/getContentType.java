/*
 * Narrows the inherited onSubscribe so the upstream handle is a findModules.
 */
package o;

public interface getContentType<T> extends _assertNotNull<T>
{
    @Override
    void onSubscribe(final findModules upstream);
}
