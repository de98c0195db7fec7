/*
 * Watches network connectivity and tells a listener each time the connected flag flips. read()
 * takes a first reading and registers a receiver for connectivity-change broadcasts, and
 * AudioAttributesImplBaseParcelizer() unregisters it. The registered flag makes repeated calls to
 * either method harmless. On each broadcast the state is read again, and the listener is called
 * only when the new value differs from the last one, so repeated broadcasts with no change stay
 * silent.
 */
package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public final class ConflatedEventBus$$special$$inlined$mapNotNull$1$2$1 implements CachedPagingDataKt$cachedIn$multicastedFlow$5 {
    boolean connected;
    private final Context appContext;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        public final void onReceive(Context context, Intent intent) {
            boolean wasConnected = ConflatedEventBus$$special$$inlined$mapNotNull$1$2$1.this.connected;
            ConflatedEventBus$$special$$inlined$mapNotNull$1$2$1 connectivityMonitor = ConflatedEventBus$$special$$inlined$mapNotNull$1$2$1.this;
            connectivityMonitor.connected = ConflatedEventBus$$special$$inlined$mapNotNull$1$2$1.isConnected(context);
            // For example, if it was connected and the new reading is false, the listener gets
            // false; if it was true and is still true, the listener is not called.
            if (wasConnected != ConflatedEventBus$$special$$inlined$mapNotNull$1$2$1.this.connected) {
                ConflatedEventBus$$special$$inlined$mapNotNull$1$2$1.this.listener.RemoteActionCompatParcelizer(ConflatedEventBus$$special$$inlined$mapNotNull$1$2$1.this.connected);
            }
        }
    };
    private boolean registered;
    final CachedPagingDataKt$cachedIn$multicastedFlow$5.AudioAttributesCompatParcelizer listener;

    public final void write() {
    }

    public ConflatedEventBus$$special$$inlined$mapNotNull$1$2$1(Context context, CachedPagingDataKt$cachedIn$multicastedFlow$5.AudioAttributesCompatParcelizer audioAttributesCompatParcelizer) {
        // Keeps the application-wide context rather than the caller's, so registration is not tied
        // to, for example, a short-lived Activity.
        this.appContext = context.getApplicationContext();
        this.listener = audioAttributesCompatParcelizer;
    }

    static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        Objects.requireNonNull(connectivityManager, "Argument must not be null");
        ConnectivityManager connectivityManager2 = connectivityManager;
        NetworkInfo activeNetworkInfo;
        try {
            activeNetworkInfo = connectivityManager2.getActiveNetworkInfo();
        } catch (RuntimeException unused) {
            // Assume a connection when the state can't be queried.
            return true;
        }
        // A null active network counts as disconnected, the same as a network that reports it is
        // not connected.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    public final void read() {
        if (!this.registered) {
            // The first reading is taken before registering, so the first broadcast is compared
            // with the current state.
            this.connected = isConnected(this.appContext);
            try {
                this.appContext.registerReceiver(this.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                // If registration throws SecurityException, the flag stays false, so a later
                // read() tries again and unregistering is skipped.
                this.registered = true;
            } catch (SecurityException unused) {
            }
        }
    }

    public final void AudioAttributesImplBaseParcelizer() {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so this flag guards the call.
        if (this.registered) {
            this.appContext.unregisterReceiver(this.receiver);
            this.registered = false;
        }
    }
}
