/*
 * Named elapsed-time timers kept in one static map that every caller shares. start records
 * SystemClock.elapsedRealtime under a name, and stop removes that entry and returns the
 * milliseconds elapsed.
 */
package o;

import android.os.SystemClock;

import java.util.HashMap;

public final class TimerRegistry {
    private static HashMap<String, Long> startTimes = new HashMap<>();

    public static void start(String name) {
        if (name != null) {
            if (!name.isEmpty()) {
                // A name that is already running keeps its original start time, and null or empty
                // names are ignored.
                if (!startTimes.containsKey(name)) {
                    long startTime = SystemClock.elapsedRealtime();
                    startTimes.put(name, startTime);
                    return;
                }
                return;
            }
        }
    }

    public static long stop(String name) {
        // Returns -1 for a name that was never started or was already stopped, 0 if the clock did
        // not advance, and otherwise the difference; for example, a start of 1000 and a stop of
        // 1250 give 250.
        if (startTimes.containsKey(name)) {
            long stopTime = SystemClock.elapsedRealtime();
            long startTime = startTimes.remove(name).longValue();
            if (stopTime > startTime) {
                return stopTime - startTime;
            }
            return 0;
        }
        return -1;
    }

    public static long nowSeconds() {
        // Wall-clock seconds since the Unix epoch, on a different base from the elapsedRealtime
        // values used by start and stop.
        return System.currentTimeMillis() / 1000;
    }
}
