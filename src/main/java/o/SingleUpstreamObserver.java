/*
 * Holds at most one upstream Disposable for an observer: onSubscribe rejects a null argument,
 * stores the first one it sees, and disposes each later one without replacing the stored value.
 */
package o;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.EndConsumerHelper;

public abstract class SingleUpstreamObserver<T> implements Observer<T>
{
    private Disposable upstream;
    
    // Only the first upstream is kept; any later one is disposed right away.
    @Override
    public final void onSubscribe(final Disposable upstream) {
        final Disposable current = this.upstream;
        final Class<?> type = this.getClass();
        // Throws NullPointerException before any state is read or changed.
        ObjectHelper.requireNonNull(upstream, "next is null");
        boolean accept = true;
        if (current != null) {
            upstream.dispose();
            // A stored DISPOSED marker means this observer was already cancelled, so the extra
            // upstream is disposed quietly; any other stored value reports a double subscription
            // naming this class.
            if (current != DisposableHelper.DISPOSED) {
                EndConsumerHelper.reportDoubleSubscription(type);
            }
            accept = false;
        }
        if (accept) {
            this.upstream = upstream;
        }
    }
}
