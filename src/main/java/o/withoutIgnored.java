/*
 * Layout listener that keeps the popup toolbar centred on its anchor point, clamped inside the
 * fragment view and inset by a margin. Each layout moves the window. If the toolbar's size
 * changed, the window is dismissed and shown again at the new spot, and after the first such
 * reshow it appears without animation.
 */
package o;

import android.graphics.PointF;
import android.view.View;

import com.grainger.nssm2020.R;

public final class withoutIgnored implements View.OnLayoutChangeListener {
    private boolean[] adjusted;
    private PointF anchor;
    private int height;
    private o.withoutIgnoreUnknown popup;
    private int width;
    private int xOffset;

    public withoutIgnored(o.withoutIgnoreUnknown withoutignoreunknown, PointF pointF, int i, int i2, int i3, boolean[] zArr) {
        this.popup = withoutignoreunknown;
        this.anchor = pointF;
        this.xOffset = i;
        this.width = i2;
        this.height = i3;
        this.adjusted = zArr;
    }

    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        o.withoutIgnoreUnknown withoutignoreunknown = this.popup;
        PointF pointF = this.anchor;
        int i9 = this.xOffset;
        int i10 = this.width;
        int i11 = this.height;
        boolean[] zArr = this.adjusted;
        int i12 = i3 - i;
        int i13 = i4 - i2;
        // Center the popup on the anchor while keeping it inside the view bounds
        int max = java.lang.Math.max(i9, java.lang.Math.min(((int) pointF.x) - (i12 / 2), i10 - i9 - i12));
        // Example: x 100, width 200, view width 1000, margin 16 gives min(0, 784) = 0, then
        // max(16, 0) = 16, so the popup sits at the left margin.
        int max2 = java.lang.Math.max(i9, java.lang.Math.min(((int) pointF.y) - (i13 / 2), i11 - i9 - i13));
        withoutignoreunknown.popupWindow.update(max, max2, -1, -1, true);
        withoutignoreunknown.popupWindow.setAnimationStyle(R.style.PSPDFKit_Animation);
        // The old and new sizes differ, so the window is reshown to take the new size; zArr marks
        // that a reshow has already happened.
        if (i7 - i5 != i12 || i8 - i6 != i13) {
            if (zArr[0]) {
                withoutignoreunknown.popupWindow.setAnimationStyle(0);
            }
            withoutignoreunknown.popupWindow.dismiss();
            withoutignoreunknown.popupWindow.showAtLocation(withoutignoreunknown.fragment.getView(), 0, max, max2);
            zArr[0] = true;
        }
    }
}
