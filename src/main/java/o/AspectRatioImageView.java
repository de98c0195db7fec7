package o;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    public AspectRatioImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no drawable, or one without an intrinsic size, there is no aspect ratio to keep,
        // so the default ImageView measuring applies.
        Drawable drawable = getDrawable();

        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();

            double drawableWidth = intrinsicWidth;
            double drawableHeight = intrinsicHeight;
            double measuredWidth = widthSize;
            double measuredHeight = heightSize;
            // Fit the drawable inside the available space while keeping its aspect ratio
            if (drawableWidth / drawableHeight < measuredWidth / measuredHeight) {
                measuredWidth = (float) heightSize / intrinsicHeight * drawableWidth;
            } else {
                measuredHeight = (float) widthSize / intrinsicWidth * drawableHeight;
            }
            setMeasuredDimension((int) Math.round(measuredWidth), (int) Math.round(measuredHeight));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
