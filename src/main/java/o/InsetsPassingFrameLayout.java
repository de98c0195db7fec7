/*
 * Android layout container that applies system window insets to itself and then lets the view
 * system keep dispatching them.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// FrameLayout that never consumes the system window insets passed to it
public class InsetsPassingFrameLayout extends FrameLayout {
    public InsetsPassingFrameLayout(final Context context) {
        super(context);
    }
    
    public InsetsPassingFrameLayout(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    
    public InsetsPassingFrameLayout(final Context context, final AttributeSet attributeSet, final int n) {
        super(context, attributeSet, n);
    }
    
    /**
     * The parent call still applies the insets to this layout, but returning false reports them as
     * not consumed, so later views also receive them.
     */
    protected boolean fitSystemWindows(final Rect rect) {
        super.fitSystemWindows(rect);
        return false;
    }
}
