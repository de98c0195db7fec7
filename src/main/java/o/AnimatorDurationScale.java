package o;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

public class AnimatorDurationScale {

    /**
     * Wraps the Settings.System#getFloat(ContentResolver, String, float) or
     * Settings.Global#getFloat(ContentResolver, String, float) call
     * @param contentResolver the ContentResolver
     * @return the duration scale
     */
    public static float getAnimatorDurationScale(final ContentResolver contentResolver) {
        if (Build.VERSION.SDK_INT >= 17) {
            return Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1f);
        } else if (Build.VERSION.SDK_INT == 16) {
            return Settings.System.getFloat(contentResolver, "animator_duration_scale", 1f);
        } else {
            return 1f;
        }
    }
}
