/*
 * Image view that builds an anti-aliased white stroke paint, 2 dp wide, in each of its
 * constructors.
 */
package o;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class OutlinedImageView extends ImageView {
    /**
     * Set in every constructor, so it is non-null once construction finishes.
     */
    private Paint strokePaint;
    public OutlinedImageView(Context context) {
        super(context);
        initPaint();
    }
    public OutlinedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }
    public OutlinedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint(){
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The getColor overload taking a theme exists only from API 23 (M); older versions use the
        // single-argument form, and both give white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        strokePaint.setColor(getResources().getColor(android.R.color.white,null));
        else strokePaint.setColor(getResources().getColor(android.R.color.white));
        strokePaint.setStyle(Paint.Style.STROKE);
        float strokeWidthDP = 2.0f;
        // Converts 2 dp to pixels for the screen density, e.g. 4 px on a display whose density is
        // 2.0.
        float strokeWidthPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidthDP, getResources().getDisplayMetrics());
        strokePaint.setStrokeWidth(strokeWidthPixels);
    }
    /**
     * Adds nothing to the superclass behaviour.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
