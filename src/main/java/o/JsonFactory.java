/*
 * Drawable that paints rounded highlight rectangles over the host's list of rectangles. The
 * constructor fixes the number of rectangles from the host list.
 * AudioAttributesCompatParcelizer(Matrix) then refills them: it insets each host rectangle, maps
 * it through the matrix, squares note-annotation highlights, grows the shared corner radius and
 * unions the bounds. draw paints each rectangle with the shared fill paint, adds the stroke when
 * built with animate, and starts the pulse animator on its first call.
 */
package o;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;
import java.util.List;

final class JsonFactory extends alphabetic {
    /**
     * One scratch rectangle shared by every instance's draw; each copy lives only until the next
     * rectangle is drawn.
     */
    private static final RectF tempRect;
    /**
     * Static paints shared by all instances: the fill multiplies with what lies beneath, and the
     * stroke overlays it.
     */
    static final Paint fillPaint;
    static final Paint strokePaint;
    final boolean hasStroke;
    /**
     * Pixels added on every side of each drawn rectangle; zero skips the inset call.
     */
    float outset;
    /**
     * Factor of a rectangle's height used for its corner radius, clamped between baseRadius and
     * maxRadius.
     */
    float heightScale;
    int baseRadius;
    int maxRadius;
    int animationTarget;
    int defaultInset;
    int iconInset;
    int iconSize;
    private final removeOnAdapterChangeListener host;
    private float cornerRadius;
    private final List<RectF> rects;
    /**
     * True from construction with animate until the first draw starts the animator.
     */
    private boolean animationPending;

    static
    {
        Paint fill = new Paint();
        fill.setStyle(Paint.Style.FILL);
        fill.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        fillPaint = fill;
        Paint stroke = new Paint();
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        strokePaint = stroke;
        tempRect = new RectF();
    }

    JsonFactory(removeOnAdapterChangeListener host, boolean animate) {
        super();
        this.host = host;
        this.animationPending = animate;
        this.hasStroke = animate;
        // The count is fixed here and later indexed by host list position, so the two lists must
        // stay the same length.
        List<RectF> list = new ArrayList<>(host.read.write.size());

        for(int i = 0; i < host.read.write.size(); ++i) {
            RectF rect = new RectF();
            list.add(rect);
        }

        this.rects = list;
    }

    public void draw(Canvas canvas) {
        if (this.animationPending) {
            this.animationPending = false;
            // Pulse the highlight once: grow to the target outset and back.
            ValueAnimator animator = ObjectAnimator.ofFloat(0.0F, (float)this.animationTarget);
            animator.addUpdateListener(new _requireJSONFactory(this));
            animator.setDuration(150L);
            animator.setInterpolator(new DecelerateInterpolator());
            // Reverse mode with one repeat plays 150 ms forward and then 150 ms back, 300 ms in
            // all.
            animator.setRepeatMode(2);
            animator.setRepeatCount(1);
            animator.start();
            this.invalidateSelf();
        }

        for (RectF rect : this.rects) {
            RectF drawRect = tempRect;
            drawRect.set(rect);
            if (this.outset != 0.0F) {
                // A negative inset expands the rectangle: an outset of 4 turns a 100×20 rectangle
                // into 108×28.
                float inset = -this.outset;
                drawRect.inset(inset, inset);
            }

            float radius = this.cornerRadius;
            canvas.drawRoundRect(drawRect, radius, radius, fillPaint);
            if (this.hasStroke) {
                radius = this.cornerRadius;
                canvas.drawRoundRect(drawRect, radius, radius, strokePaint);
            }
        }

    }

    /**
     * Alpha and color filter requests are ignored; the static paints stay unchanged.
     */
    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter colorFilter) {
    }

    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    public final void AudioAttributesCompatParcelizer(Matrix matrix) {
        super.AudioAttributesCompatParcelizer(matrix);
        // Resetting to the base radius makes the maximum below restart on each layout pass instead
        // of only growing.
        this.cornerRadius = (float)this.baseRadius;
        RectF source = new RectF();

        for(int i = 0; i < this.host.read.write.size(); ++i) {
            RectF rect = this.rects.get(i);
            source.set(this.host.read.write.get(i));
            if (this.host.IconCompatParcelizer != null) {
                // A negative horizontal and positive vertical inset widen the rectangle and
                // shorten it: an inset of 2 turns a 10×10 rectangle into 14×6.
                source.inset((float)(-this.iconInset), (float)this.iconInset);
            } else {
                source.inset((float)(-this.defaultInset), (float)this.defaultInset);
            }

            rect.set(source);
            matrix.mapRect(rect);
            isScrap annotation = this.host.IconCompatParcelizer;
            if (annotation != null && annotation.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.NOTE) {
                // Note annotations get a square highlight centered on their icon.
                int halfSize = this.iconSize / 2 + this.iconInset;
                rect.set(rect.centerX() - (float)halfSize, rect.centerY() - (float)halfSize, rect.centerX() + (float)halfSize, rect.centerY() + (float)halfSize);
            }

            float currentRadius = this.cornerRadius;
            // Example with baseRadius 4, maxRadius 12 and heightScale 0.5: a height of 10 gives
            // max(4, min(5, 12)) = 5, and a height of 40 gives 12. The shared radius is the
            // largest of these across all rectangles.
            float rectRadius = Math.max((float)this.baseRadius, Math.min(rect.height() * this.heightScale, (float)this.maxRadius));
            this.cornerRadius = Math.max(currentRadius, rectRadius);
            // Truncating left and top and rounding right and bottom up keeps fractional edges
            // inside the integer bounds for non-negative coordinates.
            int left = (int)rect.left;
            int top = (int)rect.top;
            int right = (int)Math.ceil((double)rect.right);
            int bottom = (int)Math.ceil((double)rect.bottom);
            // The first rectangle sets the bounds and later ones are unioned in, so the bounds end
            // up covering all mapped rectangles. An empty host list leaves the bounds untouched.
            if (i == 0) {
                this.getBounds().set(left, top, right, bottom);
            } else {
                this.getBounds().union(left, top, right, bottom);
            }
        }

    }
}
