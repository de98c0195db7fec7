/*
 * Image view that positions its drawable to cover the whole display, centred, using the display
 * size rather than its own bounds. Setting a drawable or a new frame calls fitImageToScreen until
 * that method has run once with a drawable present. After that the image matrix stays as set until
 * setAlreadyRendered(false) allows the fit to run again.
 */
package o;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

public class _decodeUtf8_3fast extends AppCompatImageView {
    private boolean alreadyRendered;

    public _decodeUtf8_3fast(Context context) {
        this(context, null, 0);
    }

    public _decodeUtf8_3fast(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public _decodeUtf8_3fast(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.alreadyRendered = false;
    }

    @Override // android.widget.ImageView, android.view.View
    protected boolean setFrame(int i, int i2, int i3, int i4) {
        // Runs before the frame is applied, so a drawable given before layout is fitted on the
        // first layout pass.
        if (!this.alreadyRendered) {
            fitImageToScreen();
        }
        return super.setFrame(i, i2, i3, i4);
    }

    @Override // android.widget.ImageView
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (!this.alreadyRendered) {
            fitImageToScreen();
        }
    }

    public void setAlreadyRendered(boolean z) {
        this.alreadyRendered = z;
    }

    // Scales the drawable so that it covers the whole display, centred.
    private void fitImageToScreen() {
        Drawable drawable = getDrawable();
        // Returns without setting the flag, so the next frame or drawable change tries again.
        if (drawable == null) {
            return;
        }
        Matrix matrix = new Matrix();
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Sizes come from the default display, so this view's own width and height play no part in
        // the matrix.
        Display defaultDisplay = ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int i = point.x;
        int i2 = point.y;
        float f = i;
        float f2 = i2;
        // The larger ratio makes the image cover both dimensions: a 1080x1920 display and a
        // 500x500 drawable give max(3.84, 2.16) = 3.84, so the image becomes 1920x1920 and
        // overflows horizontally.
        float max = Math.max(f2 / intrinsicHeight, f / intrinsicWidth);
        // The order matters: the drawable's centre moves to the origin, it is scaled about the
        // origin, then the centre moves to the display centre.
        matrix.setTranslate(-(intrinsicWidth / 2.0f), -(intrinsicHeight / 2.0f));
        matrix.postScale(max, max, 0.0f, 0.0f);
        matrix.postTranslate(f / 2.0f, f2 / 2.0f);
        setImageMatrix(matrix);
        this.alreadyRendered = true;
    }
}
