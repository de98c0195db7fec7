/*
 * Abstract view base that forwards the three standard view constructors to its superclass and
 * calls write() after each visibility or elevation change.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public abstract class IntrinsicMinMax extends SuspendingPointerInputFilterKt$pointerInput$$inlined$debugInspectorInfo$3 {
    public IntrinsicMinMax(Context context) {
        super(context);
    }

    public IntrinsicMinMax(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntrinsicMinMax(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // write() runs after the superclass has stored the new value, so any work it does comes
        // after the change has been applied.
        write();
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        write();
    }
}
