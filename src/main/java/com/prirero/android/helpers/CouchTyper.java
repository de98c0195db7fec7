/*
 * Converts loosely typed values into Boolean, Float, Long, Integer, String, List and Map. Each
 * converter either returns null or falls back to a default, and logs a warning when a non-null
 * value cannot be converted. The numeric converters share parseFloat and parseLong, which reduce
 * every failure to NumberFormatException. As an analytics connector listener, the class also
 * forwards named events to one of two receivers chosen by the event's origin.
 */
package com.prirero.android.helpers;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import o.Logger;

public final class CouchTyper implements AnalyticsConnector.AnalyticsConnectorListener {

    private static String TAG = CouchTyper.class.getSimpleName();

    /**
     * Both receivers are assigned from outside, and an event routed to a null receiver is dropped.
     */
    public AnalyticsEventReceiver defaultListener;
    public AnalyticsEventReceiver clxListener;

    public enum FAIL {
        LOG,
        SKIP
    }

    public static Boolean toBoolean(final Object raw) {
        if (raw==null) {
            return null;
        }
        if (raw instanceof Boolean) {
            return (Boolean) raw;
        }
        // Boolean.valueOf is true only for "true" in any letter case, so "yes" gives false rather
        // than null. Other types, such as Integer 1, are logged and give null.
        if (raw instanceof String) {
            return Boolean.valueOf((String)raw);
        }
        Logger.warn("%s: %s", TAG, "Can't convert raw object to Boolean : " + raw);
        return null;
    }

    public static boolean toBoolean(Object raw, boolean defaultValue) {
        final Boolean result = toBoolean(raw);
        return result != null ? result : defaultValue;
    }

    /**
     * Numbers are narrowed with floatValue and strings are parsed. For example, "2.5" gives 2.5f,
     * while "abc" logs a warning and gives null.
     */
    public static Float toFloat(final Object raw) {
        if (raw==null) {
            return null;
        }
        float result;
        try {
            result = parseFloat(raw);
        } catch (NumberFormatException e) {
            Logger.warn("%s: %s", TAG, "Can't convert raw object to Float : " + raw, e);
            return null;
        }
        return result;
    }

    /**
     * Falls back to 1.0f silently for null input, and with a logged warning for unparsable input.
     */
    public static float toFloatOrDefault(final Object raw) {
        final float DEFAULT_POINT_SCALE = 1.0f;
        if (raw == null) {
            return DEFAULT_POINT_SCALE;
        }
        float result;
        try {
            result = parseFloat(raw);
        } catch (NumberFormatException e) {
            Logger.warn("%s: %s", TAG, "Can't convert raw object to float : " + raw + "; use default value: " + DEFAULT_POINT_SCALE, e);
            return DEFAULT_POINT_SCALE;
        }
        return result;
    }

    /**
     * Turning null and unsupported types into NumberFormatException lets every caller handle
     * failure with one catch.
     */
    private static float parseFloat(final Object raw) throws NumberFormatException{
        if (raw == null) throw new NumberFormatException("Object to parse is null");

        float result;
        if (raw instanceof Number) {
            result = ((Number) raw).floatValue();
        } else if (raw instanceof String) {
            result = Float.parseFloat((String)raw);
        } else {
            throw new NumberFormatException("Raw object can't be converted to float: " + raw);
        }
        return result;
    }

    private static long parseLong(final Object raw) throws NumberFormatException{
        if (raw == null) throw new NumberFormatException("Object to parse is null");

        long result;
        // longValue drops any fraction, so the Double 3.9 gives 3, while the string "3.9" fails
        // Long.parseLong and throws.
        if (raw instanceof Number) {
            result = ((Number) raw).longValue();
        } else if (raw instanceof String) {
            result = Long.parseLong((String)raw);
        } else {
            throw new NumberFormatException("Raw object can't be converted to long: " + raw);
        }
        return result;
    }

    public static Long toLong(final Object raw) {
        if (raw==null) {
            return null;
        }
        long result;
        try {
            result = parseLong(raw);
        } catch (NumberFormatException e) {
            Logger.warn("%s: %s", TAG, "Can't convert raw object to Long : " + raw, e);
            return null;
        }
        return result;
    }

    public static long toLong(Object raw, long defaultValue) {
        if (raw == null) {
            return defaultValue;
        }

        long result;
        try {
            result = parseLong(raw);
        } catch (NumberFormatException e) {
            Logger.warn("%s: %s", TAG, "Can't convert raw object to long : " + raw + "; use default value: " + defaultValue, e);
            return defaultValue;
        }
        return result;
    }

    /**
     * Values outside the int range are truncated.
     */
    public static Integer toInteger(final Object raw) {
        if (raw==null) {
            return null;
        }

        long result;
        try {
            result = parseLong(raw);
        } catch (NumberFormatException e) {
            Logger.warn("%s: %s", TAG, "Can't convert raw object to Integer : " + raw, e);
            return null;
        }
        // The cast keeps the low 32 bits, so 4294967297 (2^32 + 1) becomes 1.
        return (int) result;
    }

    /**
     * Narrows the same way as toInteger. The default is used only for null or unparsable input,
     * not for out-of-range values.
     */
    public static int toInt(Object raw, int defaultValue) {
        if (raw == null) {
            return defaultValue;
        }

        long result;
        try {
            result = parseLong(raw);
        } catch (NumberFormatException e) {
            Logger.warn("%s: %s", TAG, "Can't convert raw object to int : " + raw + "; use default value: " + defaultValue, e);
            return defaultValue;
        }
        return (int) result;
    }

    /**
     * Null maps to an empty string rather than "null".
     */
    public static String toStringValue(final Object raw) {
        if (raw==null) {
            return "";
        }
        return raw.toString();
    }

    /**
     * A List is returned as the same object through an unchecked cast. Any other non-null value is
     * wrapped in an immutable one-element list.
     */
    public static <T> List<T> toList(final Object raw) {
        if (raw==null) {
            return Collections.emptyList();
        }
        if (raw instanceof List) {
            return (List<T>) raw;
        }
        return Collections.singletonList((T)raw);
    }

    /**
     * A List argument must be non-empty, since its first element is read directly. Non-list
     * values, including null, are returned as they are.
     */
    public static <T> T firstOf(final Object raw) {
        if (raw instanceof List) {
            return (T) ((List)raw).get(0);
        }
        return (T) raw;
    }

    public static <K,V> Map<K,V> toMap(final Object raw, FAIL failMode) {
        if (raw==null) {
            return null;
        }
        Map<K,V> result;
        try {
            // At run time only the Map type is checked, not the key or value types. A non-Map
            // throws ClassCastException, which SKIP mode swallows without logging.
            result = (Map<K,V>) raw;
        } catch (ClassCastException e) {
            if (failMode==FAIL.LOG) {
                Logger.warn("%s: %s", TAG, "Can't convert raw object to Map : " + raw, e);
            }
            return null;
        }
        return result;
    }

    /**
     * Never returns null: null or non-Map input becomes an immutable empty map.
     */
    public static <K,V> Map<K,V> toMap(final Object raw) {
        final Map<K,V> map = toMap(raw, FAIL.LOG);
        return map!=null ? map : Collections.<K, V>emptyMap();
    }

    @Override
    public final void onMessageTriggered(final int resultCode, @NonNull final Bundle resultData) {
        Logger.log("Received Analytics message: %d %s", resultCode, resultData);
        // Messages without a name are ignored. Missing params become an empty Bundle, so the
        // origin lookup and the receiver still get a Bundle.
        final String name = resultData.getString("name");
        if (name!=null) {
            Bundle bundle = resultData.getBundle("params");
            if (bundle==null) {
                bundle = new Bundle();
            }
            final String origin = bundle.getString("_o");
            // Only an origin of exactly "clx" selects clxListener; every other origin, including
            // none, goes to defaultListener.
            final AnalyticsEventReceiver listener = "clx".equals(origin) ? clxListener : defaultListener;
            if (listener!=null) {
                listener.onEvent(name, bundle);
            }
        }
    }
}
