/*
 * Abstract base whose RemoteActionCompatParcelizer always throws UnsupportedOperationException
 * when called.
 */
package o;

public abstract class toByteArray<T> implements finishCurrentSegment<T>
{
    public final boolean RemoteActionCompatParcelizer(final T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
