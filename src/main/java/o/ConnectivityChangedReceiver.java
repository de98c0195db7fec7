/*
 * Listens for connectivity-change broadcasts while an event is active, then uses a SimpleAsyncTask
 * to compare the current network state with the last state it saw. It keeps a connected flag for
 * each instance and one last-address string for the whole class, and updates both on each handled
 * broadcast. It tells the Listener about an address change, a connect or a disconnect. Afterwards
 * it calls onDone, but only when the address changed or a connection was gained. Changes in
 * connected state are also pushed to NetworkStatus, and every handled broadcast is logged.
 */
package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityChangedReceiver extends BroadcastReceiver {
    /**
     * Static, so an address already stored by one receiver instance counts as known to every other
     * instance.
     */
    public static String connectionName = "";
    /**
     * Set from the network state at construction, so the first broadcast reports a transition only
     * if the state has changed since then.
     */
    public boolean connected = ConnectivityChangedReceiver.isNetworkConnected();
    Listener listener;

    /**
     * Every callback is a no-op here; callers subclass this and override only the events they
     * need.
     */
    public static class Listener {
        public void onNetworkChanged(String connectionName) {
        }

        public void onConnected() {
        }

        public void onDisconnected() {
        }

        public void onDone() {
        }
    }

    static {
        App context = App.instance;
    }

    public ConnectivityChangedReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and so is any broadcast arriving while
        // no event is active.
        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("android.net.conn.CONNECTIVITY_CHANGE") && (AppComponents.getRepository().getHasActiveEvent())) {
            new SimpleAsyncTask() {
                private boolean nameChanged = false;
                private boolean connectionChanged = false;

                @Override
                public final void doInBackground() {
                    // The previous state is captured before the field is overwritten, so the check
                    // below detects a transition rather than simply the current state.
                    boolean wasConnected = ConnectivityChangedReceiver.this.connected;
                    ConnectivityChangedReceiver.this.connected = ConnectivityChangedReceiver.isNetworkConnected();

                    if (ConnectivityChangedReceiver.this.connected) {
                        String connectionName = o.NetworkAddress.getIpAddress();

                        // Only a different address is reported. While disconnected the stored
                        // address is left alone, so the log line below names the last known
                        // address.
                        if (!ConnectivityChangedReceiver.connectionName.equals(connectionName)) {
                            nameChanged = true;
                            ConnectivityChangedReceiver.connectionName = connectionName;

                            if (listener != null) {
                                listener.onNetworkChanged(connectionName);
                            }
                        }
                    }

                    if (wasConnected != ConnectivityChangedReceiver.this.connected) {
                        if (ConnectivityChangedReceiver.this.connected) {
                            connectionChanged = true;

                            if (listener != null) {
                                listener.onConnected();
                            }
                        } else if (listener != null) {
                            listener.onDisconnected();
                        }

                        // NetworkStatus is updated only on a transition, not on a broadcast that
                        // leaves the connected state unchanged.
                        NetworkStatus.updateConnected(Boolean.valueOf(ConnectivityChangedReceiver.this.connected));
                    }

                    Logger.warn("ConnectivityChangedReceiver", (ConnectivityChangedReceiver.this.connected ? "Obtained" : "Lost") + " connection to " + ConnectivityChangedReceiver.connectionName);
                }

                @Override
                public final void onSuccess() {
                    // A disconnect on its own sets neither flag, so onDone follows only an address
                    // change or a regained connection.
                    if (nameChanged || connectionChanged) {
                        if (listener != null) {
                            listener.onDone();
                        }
                    }
                }
            }.execute(new Void[0]);
        }
    }

    public static boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A connecting network counts as connected, and having no active network counts as
        // disconnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
