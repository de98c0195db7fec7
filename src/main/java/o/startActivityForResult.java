/*
 * Groups animators so they share a duration, interpolator and listener, starts them together, and
 * tells the listener when every animator has ended or when the first cancel arrives. Configuration
 * calls are ignored while started; started is cleared by cancelling or once all animators end,
 * which also resets the end counter.
 */
package o;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public class startActivityForResult {
    /**
     * -1 means no duration was set, so each animator keeps its own.
     */
    private long duration = -1;
    private Interpolator interpolator;
    CompositionLocalsKt$LocalViewConfiguration$1 listener;
    private boolean started;
    final ArrayList<CompositionLocalsKt$LocalUriHandler$1> animators = new ArrayList<>();
    private final CompositionLocalsKt$ProvideCommonCompositionLocals$1 animatorListener = new CompositionLocalsKt$ProvideCommonCompositionLocals$1() {
        private boolean cancelled = false;
        private int ended = 0;

        @Override // o.CompositionLocalsKt$ProvideCommonCompositionLocals$1
        public void AudioAttributesCompatParcelizer(View view) {
            int i = ++ended;
            if (i == startActivityForResult.this.animators.size()) {
                if (startActivityForResult.this.listener != null) {
                    startActivityForResult.this.listener.AudioAttributesCompatParcelizer(null);
                }
                reset();
            }
        }

        @Override // o.CompositionLocalsKt$ProvideCommonCompositionLocals$1
        public void read(View view) {
            if (cancelled) {
                return;
            }
            cancelled = true;
            if (startActivityForResult.this.listener != null) {
                startActivityForResult.this.listener.read(null);
            }
        }

        void reset() {
            ended = 0;
            cancelled = false;
            startActivityForResult.this.resetStarted();
        }
    };

    public startActivityForResult read(CompositionLocalsKt$LocalUriHandler$1 animator) {
        if (!started) {
            animators.add(animator);
        }
        return this;
    }

    /**
     * Adds both animators even after start, and gives the second the value returned by the first's
     * RemoteActionCompatParcelizer.
     */
    public startActivityForResult AudioAttributesCompatParcelizer(CompositionLocalsKt$LocalUriHandler$1 animator1, CompositionLocalsKt$LocalUriHandler$1 animator2) {
        animators.add(animator1);
        animator2.RemoteActionCompatParcelizer(animator1.RemoteActionCompatParcelizer());
        animators.add(animator2);
        return this;
    }

    public void read() {
        if (started) {
            return;
        }
        Iterator<CompositionLocalsKt$LocalUriHandler$1> it = animators.iterator();
        while (it.hasNext()) {
            CompositionLocalsKt$LocalUriHandler$1 animator = it.next();
            long j = duration;
            if (j >= 0) {
                animator.AudioAttributesCompatParcelizer(j);
            }
            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                animator.RemoteActionCompatParcelizer(interpolator);
            }
            // The shared listener is attached only when a group listener exists, so without one no
            // ends are counted and started stays true until cancelled.
            if (listener != null) {
                animator.read(animatorListener);
            }
            animator.read();
        }
        started = true;
    }

    void resetStarted() {
        started = false;
    }

    /**
     * Does nothing unless started; otherwise calls IconCompatParcelizer on every animator and
     * clears started so configuration and start work again.
     */
    public void AudioAttributesCompatParcelizer() {
        if (!started) {
            return;
        }
        Iterator<CompositionLocalsKt$LocalUriHandler$1> it = animators.iterator();
        while (it.hasNext()) {
            CompositionLocalsKt$LocalUriHandler$1 animator = it.next();
            animator.IconCompatParcelizer();
        }
        started = false;
    }

    public startActivityForResult write(long duration) {
        if (!started) {
            this.duration = duration;
        }
        return this;
    }

    public startActivityForResult IconCompatParcelizer(Interpolator interpolator) {
        if (!started) {
            this.interpolator = interpolator;
        }
        return this;
    }

    public startActivityForResult write(CompositionLocalsKt$LocalViewConfiguration$1 listener) {
        if (!started) {
            this.listener = listener;
        }
        return this;
    }
}
