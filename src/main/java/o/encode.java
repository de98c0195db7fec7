/*
 * Keeps a small rectangle attached to the midpoint of the right edge of an annotation's bounds and
 * maps it into screen space with a matrix. The constructor registers for property changes and
 * computes the anchor once; a change of type 9 recomputes it.
 * AudioAttributesCompatParcelizer(Matrix) turns the anchor into a rounded rectangle, and
 * RemoteActionCompatParcelizer() unregisters, so it must be called to stop updates.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.rh;
import com.pspdfkit.internal.wp;

public final class encode extends _reportInvalidBase64 implements rh {
    private final int offsetX;

    public encode(Drawable drawable, isScrap isscrap, SimpleObjectIdResolver simpleObjectIdResolver) {
        super(drawable, isscrap, simpleObjectIdResolver);
        this.offsetX = simpleObjectIdResolver.MediaBrowserCompat$CustomActionResultReceiver;
        isscrap.AudioAttributesImplApi26Parcelizer.addOnAnnotationPropertyChangeListener(this);
        // Computing the anchor here gives the matrix mapping a valid point before any property
        // change has arrived.
        write();
    }

    @Override
    public final void onAnnotationPropertyChange(isScrap isscrap, int i, Object obj, Object obj2) {
        // Only change type 9 moves the anchor; all other property changes are ignored.
        if (i == 9) {
            write();
        }
    }

    @Override
    protected final void write() {
        this.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer(this.read);
        // The anchor x is the right edge and y is halfway between top and bottom, e.g. top 100,
        // bottom 40 gives 100 - (60 * 0.5) = 70.
        this.AudioAttributesImplBaseParcelizer.set(this.read.right, this.read.top - ((this.read.top - this.read.bottom) * 0.5f));
        super.write();
    }

    @Override
    public final void AudioAttributesCompatParcelizer(Matrix matrix) {
        super.AudioAttributesCompatParcelizer(matrix);
        wp.a(this.AudioAttributesImplBaseParcelizer, this.MediaBrowserCompat$ItemReceiver, matrix);
        // After mapping, the point is shifted right by offsetX and a rectangle of half-width write
        // and half-height IconCompatParcelizer is built around it, e.g. point (50, 70) with 10 and
        // 5 gives left 40, right 60, top 65, bottom 75.
        this.MediaBrowserCompat$ItemReceiver.x += this.offsetX;
        this.MediaBrowserCompat$CustomActionResultReceiver.top = this.MediaBrowserCompat$ItemReceiver.y - this.IconCompatParcelizer;
        this.MediaBrowserCompat$CustomActionResultReceiver.bottom = this.MediaBrowserCompat$ItemReceiver.y + this.IconCompatParcelizer;
        this.MediaBrowserCompat$CustomActionResultReceiver.left = this.MediaBrowserCompat$ItemReceiver.x - this.write;
        this.MediaBrowserCompat$CustomActionResultReceiver.right = this.MediaBrowserCompat$ItemReceiver.x + this.write;
        this.MediaBrowserCompat$CustomActionResultReceiver.round(this.AudioAttributesImplApi26Parcelizer);
    }

    @Override
    public final void RemoteActionCompatParcelizer() {
        super.RemoteActionCompatParcelizer();
        // Removes the property-change listener after base teardown, so write() is no longer
        // triggered by later changes.
        this.RemoteActionCompatParcelizer.AudioAttributesImplApi26Parcelizer.removeOnAnnotationPropertyChangeListener(this);
    }
}
