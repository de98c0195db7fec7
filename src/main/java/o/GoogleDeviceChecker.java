/*
 * Reports whether the running device has the exact listed manufacturer and one of three device
 * codenames, compared after lowercasing with the default locale.
 */
package o;

import androidx.camera.core.impl.Quirk;

import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class GoogleDeviceChecker implements Quirk {

    private static final List<String> SUPPORTED_DEVICES = new ArrayList<>(Arrays.asList("sunfish", "bramble", "redfin"));

    public static boolean isSupportedDevice() {
        return "Google".equals(Build.MANUFACTURER) && SUPPORTED_DEVICES.contains(Build.DEVICE.toLowerCase(Locale.getDefault()));
    }
}
