/*
 * Stateless singleton that reads a value from a dismissInternal target on API 16 and later.
 */
package o;

import android.os.Build;

public final class onRequestSendAccessibilityEvent implements setCheckable {
    public static final onRequestSendAccessibilityEvent RemoteActionCompatParcelizer = new onRequestSendAccessibilityEvent();

    private onRequestSendAccessibilityEvent() {
    }

    public final Object RemoteActionCompatParcelizer(Object target) {
        if (Build.VERSION.SDK_INT >= 16) {
            return ((dismissInternal) target).MediaBrowserCompat$ItemReceiver();
        }
        // Older platforms get false without the target being touched.
        return Boolean.valueOf(false);
    }
}
