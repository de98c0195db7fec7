/*
 * Forwards what-a-terrible-failure reports to Android's Log.wtf, filtered by a static minimum
 * priority that is chosen once from MPConfig.DEBUG when the class loads.
 */
package o;

import android.util.Log;

import com.mixpanel.android.mpmetrics.MPConfig;

public final class LogUtil {
    // Minimum log priority: VERBOSE (2) when the flag is set, WARN (5) otherwise
    private static int logLevel = MPConfig.DEBUG ? 2 : 5;

    public static void wtf(String tag, String message) {
        // 6 is Android's ERROR priority; the level is set only to 2 or 5 here, so this check
        // passes in both cases.
        if (logLevel <= 6) {
            Log.wtf(tag, message);
        }
    }

    /**
     * Uses the same filter as the two-argument form, and also passes the throwable so Log.wtf
     * records its stack trace.
     */
    public static void wtf(String tag, String message, Throwable throwable) {
        if (logLevel <= 6) {
            Log.wtf(tag, message, throwable);
        }
    }

    public static void audioAttributesCompat() {
    }

    public static void audioAttributesImplBase() {
    }

    public static void audioAttributesImplApi21() {
    }

    public static void audioAttributesImplApi26() {
    }

    public static void readData() {
    }

    public static void writeData() {
    }

    public static void customActionResultReceiver() {
    }

    public static void remoteActionCompat() {
    }

    public static void itemReceiver() {
    }

    public static void iconCompat() {
    }
}
