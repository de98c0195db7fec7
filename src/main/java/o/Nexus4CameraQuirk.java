/*
 * Camera quirk that applies only to Google-branded devices whose model is NEXUS 4 and whose API
 * level is below 23, matching brand and model case-insensitively.
 */
package o;

import androidx.camera.core.impl.Quirk;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

public class Nexus4CameraQuirk implements Quirk {
    private static final List<String> workaroundModels = Arrays.asList("NEXUS 4");

    public static boolean appliesToDevice() {
        return "GOOGLE".equals(Build.BRAND.toUpperCase()) && Build.VERSION.SDK_INT < 23 && workaroundModels.contains(Build.MODEL.toUpperCase());
    }
}
