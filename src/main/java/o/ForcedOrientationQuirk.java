/*
 * Reports whether the device needs this camera quirk. One device codename matches only on API 26
 * or later, and the other matches on any version.
 */
package o;

import androidx.camera.core.impl.Quirk;

import android.os.Build;

public class ForcedOrientationQuirk implements Quirk {
    public static boolean appliesToDevice() {
        final boolean forcedOrientationFix = "ON5XELTE".equals(Build.DEVICE.toUpperCase()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        final boolean letterBoxFix = "A3Y17LTE".equals(Build.DEVICE.toUpperCase());

        return forcedOrientationFix || letterBoxFix;
    }
}
