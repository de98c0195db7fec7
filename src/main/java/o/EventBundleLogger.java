/*
 * Single-method sink taking a string and an Android Bundle per event.
 */
package o;

import android.os.Bundle;

public interface EventBundleLogger {
    void logEvent(String str, Bundle bundle);
}
