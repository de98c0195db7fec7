/*
 * An abstract drawable that paints an annotation's note icon only when the annotation has a note
 * to show. The constructor takes the icon size either from the icon's intrinsic size or from the
 * configuration, and stores half of each dimension. It also applies the configured alpha to the
 * icon. draw() sets the icon's bounds from the shared Rect AudioAttributesImplApi26Parcelizer and
 * paints it. write() queues a task that recomputes the matrix and resets this drawable's bounds to
 * that same Rect.
 */
package o;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.mp;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

public abstract class _reportInvalidBase64 extends alphabetic {
    public final isScrap RemoteActionCompatParcelizer;
    public RectF read;
    public Rect AudioAttributesImplApi26Parcelizer;
    public RectF MediaBrowserCompat$CustomActionResultReceiver;
    /**
     * Icon width and height, fixed at construction.
     */
    protected final int AudioAttributesImplApi21Parcelizer;
    protected final int AudioAttributesCompatParcelizer;
    /**
     * Half the width and half the height by integer division, so a width of 25 gives 12.
     */
    public final int write;
    public final int IconCompatParcelizer;
    public PointF MediaBrowserCompat$ItemReceiver;
    public PointF AudioAttributesImplBaseParcelizer;
    private Drawable icon;

    public _reportInvalidBase64(Drawable drawable, isScrap annotation, SimpleObjectIdResolver simpleObjectIdResolver) {
        ik.a(drawable, "noteIcon");
        ik.a(annotation, "annotation");
        ik.a(simpleObjectIdResolver, "annotationNoteHinterThemeConfiguration");
        int size;
        this.icon = drawable;
        this.RemoteActionCompatParcelizer = annotation;
        this.read = new RectF();
        this.AudioAttributesImplApi26Parcelizer = new Rect();
        this.MediaBrowserCompat$CustomActionResultReceiver = new RectF();
        this.MediaBrowserCompat$ItemReceiver = new PointF();
        this.AudioAttributesImplBaseParcelizer = new PointF();
        // When the configuration's IconCompatParcelizer flag is true, the icon's own intrinsic
        // size is used, otherwise the configured width and height. An intrinsic 24 by 24 icon
        // gives 24 and 24, with halves of 12 and 12.
        if (simpleObjectIdResolver.IconCompatParcelizer) {
            size = drawable.getIntrinsicWidth();
        } else {
            size = simpleObjectIdResolver.AudioAttributesImplApi21Parcelizer;
        }
        this.AudioAttributesImplApi21Parcelizer = size;
        if (simpleObjectIdResolver.IconCompatParcelizer) {
            size = drawable.getIntrinsicHeight();
        } else {
            size = simpleObjectIdResolver.MediaBrowserCompat$ItemReceiver;
        }
        this.AudioAttributesCompatParcelizer = size;
        this.write = this.AudioAttributesImplApi21Parcelizer / 2;
        this.IconCompatParcelizer = this.AudioAttributesCompatParcelizer / 2;
        // setAlpha forwards to the icon, so the configured alpha is applied to the icon itself.
        setAlpha(simpleObjectIdResolver.AudioAttributesCompatParcelizer);
        LayoutNodeWrapper$invalidateParentLayer$1.RemoteActionCompatParcelizer((Drawable) this.icon, simpleObjectIdResolver.write);
    }

    @Override // o.alphabetic
    public void AudioAttributesCompatParcelizer(Matrix matrix) {
        super.AudioAttributesCompatParcelizer(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        boolean hasNote;
        isScrap annotation = this.RemoteActionCompatParcelizer;
        // A note counts as present when the annotation has instant comments or a non-empty
        // RemoteActionCompatParcelizer() string; TextUtils.isEmpty treats null as empty. With
        // neither, nothing is drawn.
        if (annotation.AudioAttributesImplApi26Parcelizer.hasInstantComments() || !TextUtils.isEmpty(annotation.RemoteActionCompatParcelizer())) {
            hasNote = true;
        } else {
            hasNote = false;
        }
        if (hasNote) {
            // Bounds are copied from the shared Rect on each draw, so changes to that Rect show on
            // the next draw.
            this.icon.setBounds(this.AudioAttributesImplApi26Parcelizer);
            this.icon.draw(canvas);
        }
    }

    @Override // o.alphabetic
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override // o.alphabetic
    public void setAlpha(int i) {
        this.icon.setAlpha(i);
    }

    /**
     * Color filters are ignored, and the icon keeps its own colors.
     */
    @Override // o.alphabetic
    public void setColorFilter(ColorFilter colorFilter) {
    }

    public void RemoteActionCompatParcelizer() {
    }

    /**
     * The Runnable is handed to the object from uf.u(); when it runs, it applies this drawable's
     * matrix and resets the bounds to AudioAttributesImplApi26Parcelizer.
     */
    public void write() {
        mp u = uf.u();
        ((t) u).b(new Runnable() {
            public final void run() {
                _reportInvalidBase64 noteIcon = _reportInvalidBase64.this;
                Matrix matrix = noteIcon.AudioAttributesCompatParcelizer();
                noteIcon.AudioAttributesCompatParcelizer(matrix);
                _reportInvalidBase64 noteIcon2 = _reportInvalidBase64.this;
                noteIcon2.setBounds(noteIcon2.AudioAttributesImplApi26Parcelizer);
            }
        });
    }
}
