/*
 * Adds a click action to a view's accessibility node info, labelled with a string resource, so
 * accessibility services announce that label for clicking the view.
 */
package o;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

final class ClickActionAccessibilityDelegate extends androidx.core.view.AccessibilityDelegateCompat {

    private final AccessibilityNodeInfoCompat.AccessibilityActionCompat action;

    /**
     * The resource id is turned into text once, here, so the label uses the context's
     * configuration at construction.
     */
    public ClickActionAccessibilityDelegate(Context context, int action) {
        this.action =
                new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfo.ACTION_CLICK,
                        context.getString(action));
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.addAction(action);
    }

}
