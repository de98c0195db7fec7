/*
 * Declares one no-argument method returning R that may throw any Exception.
 */
package o;

public interface balloc<T1, T2, T3, R> {
    R RemoteActionCompatParcelizer() throws Exception;
}
