/*
 * Measures text as usual, then checks whether the last laid-out line was ellipsized. If it was,
 * the view allows wrapping to at most two lines, may take a pixel text size from attributes styled
 * with the medium text appearance, and measures a second time so the new settings apply.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;

public class onMenuOpened extends invalidateOptionsMenu {
    public onMenuOpened(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public onMenuOpened(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public onMenuOpened(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                // An ellipsis count above zero on the last line means the text was cut short to
                // fit.
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                if (ellipsisCount > 0) {
                    setSingleLine(false);
                    setMaxLines(2);
                    TypedArray a = getContext().obtainStyledAttributes(null, MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.CustomActionResultReceiver.getText, android.R.attr.textAppearanceMedium, android.R.style.TextAppearance_Medium);
                    int textSize = a.getDimensionPixelSize(MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.CustomActionResultReceiver.isEmojiCompatEnabled, 0);
                    // Zero is the default passed above, so a missing attribute leaves the current
                    // text size in place.
                    if (textSize != 0) {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }
                    a.recycle();
                    // The first pass built its layout under the old line limit and text size, so a
                    // second pass is needed to measure with the new ones.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }
}
