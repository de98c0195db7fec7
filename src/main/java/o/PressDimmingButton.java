/*
 * A Button that halves its opacity while its drawable state contains the pressed state and returns
 * to full opacity when that state is gone. alphaReduced records whether the dim is in effect, so
 * setAlpha is only called when the state changes.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

@Deprecated
public class PressDimmingButton extends Button {
    /**
     * True only between the dimming setAlpha(0.5f) and the restoring setAlpha(1.0f).
     */
    private boolean alphaReduced;

    public PressDimmingButton(Context context) {
        super(context);
    }

    public PressDimmingButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PressDimmingButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    // Dims the button while it is pressed and restores full opacity on release.
    @Override
    protected void drawableStateChanged() {
        int[] drawableState = getDrawableState();
        boolean pressed = false;
        // The loop stops at the first pressed entry; the position of the entry in the array does
        // not matter.
        for (int state : drawableState) {
            if (state == android.R.attr.state_pressed) {
                if (!this.alphaReduced) {
                    setAlpha(0.5f);
                    this.alphaReduced = true;
                }
                pressed = true;
                break;
            }
        }
        // Restores only a dim this class applied, so an alpha set elsewhere while not dimmed is
        // left alone.
        if (this.alphaReduced && !pressed) {
            setAlpha(1.0f);
            this.alphaReduced = false;
        }
        super.drawableStateChanged();
    }
}
