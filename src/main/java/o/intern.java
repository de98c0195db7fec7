/*
 * Wraps a source so that errors accepted by a predicate turn into completion. Subscribing hands
 * the source a wrapper around the caller's observer. The wrapper forwards subscription and
 * completion unchanged and only rewrites the error path.
 */
package o;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.CompositeException;

public final class intern extends verifyInternalConsistency {
    private Name1 downstream;
    final releaseBuffers<? super Throwable> RemoteActionCompatParcelizer;

    // Completes instead of failing when the predicate accepts the error.
    final class AudioAttributesCompatParcelizer implements getEmptyName {
        private final getEmptyName actual;
        private intern outer = intern.this;

        AudioAttributesCompatParcelizer(getEmptyName getemptyname) {
            this.actual = getemptyname;
        }

        public final void onSubscribe(Disposable disposable) {
            this.actual.onSubscribe(disposable);
        }

        public final void onError(Throwable th) {
            boolean test;
            try {
                // If the predicate itself throws, the original and the new error reach the
                // observer together as one CompositeException, and no completion is sent.
                test = this.outer.RemoteActionCompatParcelizer.test(th);
            } catch (Throwable th2) {
                MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(th2);
                this.actual.onError(new CompositeException(th, th2));
                return;
            }
            if (test) {
                this.actual.onComplete();
            } else {
                this.actual.onError(th);
            }
        }

        public final void onComplete() {
            this.actual.onComplete();
        }
    }

    public intern(Name1 name1, releaseBuffers<? super Throwable> releasebuffers) {
        this.downstream = name1;
        this.RemoteActionCompatParcelizer = releasebuffers;
    }

    public final void RemoteActionCompatParcelizer(getEmptyName getemptyname) {
        // Each subscription builds its own wrapper, so subscribers share no per-observer state.
        this.downstream.read(new AudioAttributesCompatParcelizer(getemptyname));
    }
}
