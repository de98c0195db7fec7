/*
 * A view that, on gaining focus, calls ce.a with 16 and keeps the returned value; on losing focus
 * it passes that kept value back to ce.a and then calls ce.c on itself.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.pspdfkit.internal.ce;

public class nonDefaultContentNulls
extends recycleViewsFromStart {
    /**
     * 48 is the value handed back if focus is lost before it was ever gained.
     */
    private int savedValue = 48;

    public nonDefaultContentNulls(Context context) {
        super(context);
    }

    public nonDefaultContentNulls(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public nonDefaultContentNulls(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            this.savedValue = ce.a(this.getContext(), 16);
            return;
        }
        // Restores the value saved when focus was gained, before calling ce.c.
        ce.a(this.getContext(), this.savedValue);
        ce.c(this);
    }
}
