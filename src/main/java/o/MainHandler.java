/*
 * Lazily creates one shared asynchronous Handler on the main Looper. The volatile field and the
 * synchronized re-check mean that callers racing on first use still share a single instance.
 */
package o;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

public final class MainHandler {
    private static volatile Handler handler;

    public static Handler get() {
        if (handler != null) {
            return handler;
        }
        synchronized (MainHandler.class) {
            if (handler == null) {
                handler = HandlerCompat.createAsync(Looper.getMainLooper());
            }
        }
        return handler;
    }

    private MainHandler() {
    }
}
