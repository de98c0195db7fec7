/*
 * Reads a provider's last known location through the held LocationManager, but only when that
 * provider is enabled, and turns any exception into a null result. A static instance slot and a
 * nested holder of a boolean and a long sit alongside the context.
 */
package o;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

final class LastKnownLocationHelper {
    static LastKnownLocationHelper instance;
    /** Cached location state. */
    final RemoteActionCompatParcelizer RemoteActionCompatParcelizer = new RemoteActionCompatParcelizer();
    final Context context;
    private final LocationManager locationManager;

    LastKnownLocationHelper(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    /** Returns the last known location of an enabled provider, or null. */
    final Location getLastKnownLocation(String provider) {
        try {
            // Checking isProviderEnabled first makes a disabled provider yield null rather than an
            // old fix. An exception from either call skips the return and ends at the null below.
            if (this.locationManager.isProviderEnabled(provider)) {
                return this.locationManager.getLastKnownLocation(provider);
            }
        } catch (Exception e) {
        } // ignore

        return null;
    }

    static final class RemoteActionCompatParcelizer {
        boolean IconCompatParcelizer;
        long read;

        RemoteActionCompatParcelizer() {
        }
    }
}
