/*
 * Flags one manufacturer and model pair, both matched ignoring case. On that device it reports a
 * 180-degree rotation in portrait; landscape or any other device gets 0.
 */
package o;

import androidx.camera.core.impl.Quirk;

import android.os.Build;

public class UpsideDownRotationQuirk implements Quirk {

    public static boolean appliesToDevice() {
        return matchesFairphone2();
    }

    public static int rotationDegrees(boolean isPortrait) {
        if (matchesFairphone2() && isPortrait) {
            return 180;
        }

        return 0;
    }

    private static boolean matchesFairphone2() {
        return "Fairphone".equalsIgnoreCase(Build.MANUFACTURER) && "FP2".equalsIgnoreCase(Build.MODEL);
    }
}
