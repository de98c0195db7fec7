/*
 * Static device helpers for pixel conversion, camera and fingerprint checks, soft-keyboard
 * control, API-level checks and version names, language lookup, orientation and the secure-window
 * flag. dpToPx and scaleByDensity use the application's display metrics, captured when the class
 * loads. screenWidth instead measures the activity's display on each call. locale(),
 * rawLanguage(), systemDefaultLanguage() and cachedSystemDefaultLanguage() share the lazily filled
 * static fields, so the first Locale.getDefault() read sticks until clearLocaleCache() runs. The
 * keyboard helpers do nothing when given a null context, view or activity.
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

/**
 * The static fields are set when the class loads. App.instance must be ready first, or
 * class initialisation fails. density is read once and never refreshed.
 */
public final class DeviceUtils {
    /**
     * These are filled lazily and all three are cleared by clearLocaleCache().
     */
    private static String languageCode = null;
    private static Locale locale = null;
    private static String cachedLanguage = null;
    private static App application = App.instance;
    private static DisplayMetrics displayMetrics = application.getApplicationContext().getResources().getDisplayMetrics();
    private static float density = displayMetrics.density;

    /**
     * Passes the metrics object captured at class load to the framework conversion, not the
     * metrics of any activity.
     */
    public static float dpToPx(float dp) {
        // At density 2.0, 16 dp gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public static String deviceModel() {
        return Build.MODEL;
    }

    public static String deviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Both conditions must hold: at least one camera id and the "android.hardware.camera" system
     * feature. When the count is 0, the feature lookup is skipped.
     */
    public static boolean hasCamera(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return getCameraCount(context) > 0 ? packageManager.hasSystemFeature("android.hardware.camera") : false;
    }

    /**
     * Any CameraAccessException while listing camera ids yields 0, which makes hasCamera return
     * false.
     */
    private static int getCameraCount(Context context) {
        CameraManager cameraManager = (CameraManager) context.getSystemService("camera");
        int i = 0;
        try {
            return cameraManager.getCameraIdList().length;
        } catch (CameraAccessException e) {
            return i;
        }
    }

    public static void showKeyboard(Context context, View view) {
        if (context != null && view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
            // If the input method is already serving this view, the keyboard is requested now;
            // otherwise the request is retried after a delay.
            if (inputMethodManager.isActive(view)) {
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            } else {
                showKeyboardDelayed(context, view);
            }
        }
    }

    public static void showKeyboardDelayed(final Context context, final View view) {
        if (context != null && view != null) {
            final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
            // The input method manager is fetched before posting and captured by the lambda, and
            // the request runs through the view's message queue 500 ms later.
            view.postDelayed(() -> {
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }, 500);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (context != null && view != null) {
            ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideKeyboard(activity, false);
    }

    public static void hideKeyboard(Activity activity, boolean clearFocus) {
        // Acts only when the activity has a focused view, whose window token is used to hide the
        // keyboard. With clearFocus true, the view then loses focus; the one-argument overload
        // passes false.
        if (activity != null && activity.getCurrentFocus() != null) {
            View currentFocus = activity.getCurrentFocus();
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            if (clearFocus) {
                currentFocus.clearFocus();
            }
        }
    }

    public static boolean isAtLeastMarshmallow() {
        // API 23 is Android 6.0, matching osVersionName; isAtLeastOreo and isAtLeastQ use 26 and
        // 29 in the same way.
        if (Build.VERSION.SDK_INT >= 23) {
            return true;
        }
        return false;
    }

    public static boolean isAtLeastOreo() {
        if (Build.VERSION.SDK_INT >= 26) {
            return true;
        }
        return false;
    }

    public static boolean isAtLeastQ() {
        if (Build.VERSION.SDK_INT >= 29) {
            return true;
        }
        return false;
    }

    public static String osVersionName() {
        // Levels 21 to 28 return fixed strings, so SDK_INT 27 gives "8.1". Any other level,
        // including 29 and above, returns Build.VERSION.RELEASE as the device reports it.
        switch (Build.VERSION.SDK_INT) {
            case 21:
                return "5.0";
            case 22:
                return "5.1";
            case 23:
                return "6.0";
            case 24:
                return "7.0";
            case 25:
                return "7.1";
            case 26:
                return "8.0";
            case 27:
                return "8.1";
            case 28:
                return "9.0";
            default:
                return Build.VERSION.RELEASE;
        }
    }

    public static boolean hasFingerprintHardware(Context context) throws SecurityException {
        // Returns false below API 23 or when no fingerprint service exists. A SecurityException
        // from the service is not caught here.
        if (Build.VERSION.SDK_INT >= 23) {
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService("fingerprint");
            if (fingerprintManager != null) {
                return fingerprintManager.isHardwareDetected();
            }
            return false;
        }
        return false;
    }

    /** Maps the legacy ISO 639 codes "in", "iw" and "ji" to their current forms. */
    private static String normalizeLanguage(String str) {
        // Lowercasing comes first, so "IW" maps like "iw" to "he". Other codes, such as "EN", come
        // back lowercased and interned.
        String intern = str.toLowerCase().intern();
        switch (intern) {
            case "in":
                return "id";
            case "iw":
                return "he";
            case "ji":
                return "yi";
            default:
                return intern;
        }
    }

    public static Locale locale() {
        // The first default locale read is kept, and later changes to the system default are not
        // seen until clearLocaleCache() runs.
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * The value is the same as systemDefaultLanguage()'s, cached separately. Both are
     * cleared by clearLocaleCache(). For example, a default language of "iw" yields "he".
     */
    public static String cachedSystemDefaultLanguage() {
        if (cachedLanguage == null) {
            if (languageCode == null) {
                if (locale == null) {
                    locale = Locale.getDefault();
                }
                languageCode = normalizeLanguage(locale.getLanguage());
            }
            cachedLanguage = languageCode;
        }
        return cachedLanguage;
    }

    public static String systemDefaultLanguage() {
        // Fills locale and languageCode on first use; a default locale with language "in" yields
        // "id".
        if (languageCode == null) {
            if (locale == null) {
                locale = Locale.getDefault();
            }
            languageCode = normalizeLanguage(locale.getLanguage());
        }
        return languageCode;
    }

    public static void clearLocaleCache() {
        // After this, the next call to any locale reader reads Locale.getDefault() again and
        // recomputes the language.
        languageCode = null;
        locale = null;
        cachedLanguage = null;
    }

    public static String rawLanguage() {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        // Skips normalizeLanguage, so where getLanguage() gives "ji" this returns "ji" while
        // systemDefaultLanguage() returns "yi".
        return locale.getLanguage();
    }

    public static float scaleByDensity(float value) {
        // Uses the density copied at class load; at density 3.0, a value of 10 becomes 30.
        return value * density;
    }

    public static int screenWidth(Activity activity) {
        // A new DisplayMetrics is filled from the activity's default display on every call, rather
        // than using the class-wide metrics.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Reads the application configuration rather than an activity's. Portrait or undefined
     * orientation gives false, and the boxed result is never null.
     */
    public static Boolean isLandscape() {
        // The orientation is read fresh on every call.
        return Integer.valueOf(Configuration.ORIENTATION_LANDSCAPE).equals(Integer.valueOf(application.getResources().getConfiguration().orientation));
    }

    public static String platformName() {
        return "android";
    }

    public static void setSecureWindow(Activity activity) {
        if (activity != null) {
            // FLAG_SECURE is used both as value and mask. It stops the window from appearing in
            // screenshots and on non-secure displays.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
