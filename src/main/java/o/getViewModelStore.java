package o;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

final class getViewModelStore {
    /**
     * Shared instance. Not assigned in this class.
     */
    static getViewModelStore write;
    /** Cached location state. */
    final RemoteActionCompatParcelizer RemoteActionCompatParcelizer = new RemoteActionCompatParcelizer();
    final Context AudioAttributesCompatParcelizer;
    private final LocationManager locationManager;

    getViewModelStore(Context context, LocationManager locationManager) {
        this.AudioAttributesCompatParcelizer = context;
        this.locationManager = locationManager;
    }

    /** Returns the last known location of an enabled provider, or null. */
    final Location RemoteActionCompatParcelizer(String provider) {
        try {
            // Disabled providers yield null. Any exception, such as a denied permission, is
            // swallowed and also yields null.
            if (this.locationManager.isProviderEnabled(provider)) {
                return this.locationManager.getLastKnownLocation(provider);
            }
        } catch (Exception e) {
        } // ignore

        return null;
    }

    static final class RemoteActionCompatParcelizer {
        /**
         * Plain fields with no synchronization in this class.
         */
        boolean IconCompatParcelizer;
        long read;

        RemoteActionCompatParcelizer() {
        }
    }
}
