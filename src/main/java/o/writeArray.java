/*
 * Emitter source that animates the target from startValue to endValue over a fixed duration with
 * the given interpolator, and passes the emitter's read method as the last callback of the builder
 * chain.
 */
package o;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public final class writeArray implements o.CharsToNameCanonicalizer$TableInfo {
    private final o.flush target;
    private final long duration;
    private final int startValue;
    private final int endValue;
    private Interpolator interpolator = new LinearInterpolator();

    public writeArray(o.flush flush, int i, int i2, Interpolator interpolator) {
        this.target = flush;
        this.startValue = i;
        this.endValue = i2;
        // The duration is always 150, because no constructor argument sets it.
        this.duration = 150;
        this.interpolator = interpolator;
    }

    public final void subscribe(o.CompletionEmitter name) throws java.lang.Exception {
        o.CompositionLocalsKt$LocalClipboardManager$1.write(this.target).IconCompatParcelizer(this.startValue).MediaBrowserCompat$CustomActionResultReceiver(this.endValue).AudioAttributesCompatParcelizer(this.duration).RemoteActionCompatParcelizer(this.interpolator).IconCompatParcelizer(name::read);
    }
}
