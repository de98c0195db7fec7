/*
 * Wraps a findPropertyFormat so that onSubscribe, onNext, onError and onComplete reach it one at a
 * time, even when callers race. A caller that finds no emission in progress sets emitting and
 * delivers directly. Other callers store a NotificationLite form of their signal in a
 * findJsonValueMethod queue under this object's monitor and return. The emitting caller then
 * drains that queue through q.IconCompatParcelizer(this), and test replays a stored entry on the
 * wrapped subject. Once a terminal signal is accepted, the done flag stops further signals.
 * Subscription and the state queries delegate straight to the wrapped subject.
 */
package o;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.util.NotificationLite;

/**
 * Serializes calls to the onSubscribe, onNext, onError and onComplete methods of a wrapped subject.
 *
 * @param <T> the value type
 */
final class SerializedObservable<T> extends findPropertyFormat<T> implements findJsonValueMethod.RemoteActionCompatParcelizer<Object> {
    /**
     * Guarded by this object's monitor. It is true while one caller owns delivery to actual, so
     * every other caller must queue its signal instead.
     */
    private boolean emitting;
    /**
     * Volatile so the unlocked fast-path checks can see termination. Each path checks it again
     * under the lock before acting.
     */
    private volatile boolean done;
    /**
     * Created lazily by the first signal that arrives during an emission. Null means nothing is
     * pending.
     */
    private findJsonValueMethod<Object> queue;
    private findPropertyFormat<T> actual;

    SerializedObservable(findPropertyFormat<T> source) {
        this.actual = source;
    }

    @Override
    public void subscribeActual(StreamObserver<? super T> observer) {
        actual.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Starts true so that a Disposable arriving after termination is disposed at once rather
        // than forwarded.
        boolean cancel = true;
        if (!done) {
            synchronized (this) {
                if (!done) {
                    if (!emitting) {
                        emitting = true;
                        cancel = false;
                    } else {
                        findJsonValueMethod<Object> q = queue;
                        if (q == null) {
                            q = new findJsonValueMethod<Object>();
                            queue = q;
                        }
                        q.read(NotificationLite.RemoteActionCompatParcelizer(d));
                        return;
                    }
                }
            }
        }
        if (cancel) {
            d.dispose();
        } else {
            // Delivery runs outside the lock. The drain afterwards forwards anything queued in the
            // meantime and clears emitting.
            actual.onSubscribe(d);
            drainQueue();
        }
    }

    @Override
    public void onNext(T t) {
        // The unlocked check skips the monitor after termination. The repeat inside the block
        // covers a terminal call that races with this one.
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                findJsonValueMethod<Object> q = queue;
                if (q == null) {
                    q = new findJsonValueMethod<Object>();
                    queue = q;
                }
                q.read(NotificationLite.AudioAttributesCompatParcelizer(t));
                return;
            }
            emitting = true;
        }
        actual.onNext(t);
        drainQueue();
    }

    @Override
    public void onError(Throwable t) {
        // An error arriving after termination goes to RxJavaPlugins.onError and is not forwarded
        // to actual.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                done = true;
                // If another caller is emitting, the error is left for that caller's drain and
                // this call returns without delivering it.
                if (emitting) {
                    findJsonValueMethod<Object> q = queue;
                    if (q == null) {
                        q = new findJsonValueMethod<Object>();
                        queue = q;
                    }
                    q.read[0] = NotificationLite.IconCompatParcelizer(t);
                    return;
                }
                reportError = false;
                emitting = true;
            }
        }
        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }
        // No drain is needed here. emitting was false, and drainQueue clears emitting only after
        // finding the queue null under the lock, so nothing is pending.
        actual.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            if (emitting) {
                findJsonValueMethod<Object> q = queue;
                if (q == null) {
                    q = new findJsonValueMethod<Object>();
                    queue = q;
                }
                q.read(NotificationLite.write());
                return;
            }
            emitting = true;
        }
        // The same reasoning as onError applies: emitting was false, so the queue is empty and no
        // drain follows.
        actual.onComplete();
    }

    /**
     * Takes the whole queue under the lock and replays it outside the lock. It loops because new
     * signals may queue during replay. emitting is cleared only when the queue is seen null under
     * the lock, so a signal queued just before the exit cannot be left behind.
     */
    private void drainQueue() {
        for (;;) {
            findJsonValueMethod<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }
            q.IconCompatParcelizer(this);
        }
    }

    @Override
    public boolean test(Object o) {
        // Called back while the queue is drained. It forwards one stored entry to actual and
        // returns NotificationLite.write's result to the queue.
        return NotificationLite.write(o, actual);
    }

    /**
     * State queries read the wrapped subject directly, without taking the monitor.
     */
    @Override
    public final boolean hasObservers() {
        return actual.hasObservers();
    }

    @Override
    public final boolean hasThrowable() {
        return actual.hasThrowable();
    }

    @Override
    public final Throwable getThrowable() {
        return actual.getThrowable();
    }

    @Override
    public final boolean hasComplete() {
        return actual.hasComplete();
    }
}
