/*
 * On gaining focus it stores the result of ce.a(context, 16); on losing focus it passes that
 * stored value back to ce.a and then calls ce.c on this view. The stored value starts at 48.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.pspdfkit.internal.ce;

public class forContentNulls extends setRequestManager {

    private int savedValue = 48;

    public forContentNulls(Context context) {
        super(context);
    }

    public forContentNulls(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public forContentNulls(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            savedValue = ce.a(getContext(), 16);
        } else {
            ce.a(getContext(), savedValue);
            ce.c(this);
        }
    }
}
