/*
 * Lazily creates one process-wide holder around the measurement SDK instance got from a context,
 * and returns that same holder on every later call.
 */
package o;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class MeasurementSdkHolder {
    private static volatile MeasurementSdkHolder instance;
    public final AppMeasurementSdk sdk;

    private MeasurementSdkHolder(AppMeasurementSdk zzee) {
        Preconditions.checkNotNull(zzee);
        this.sdk = zzee;
    }

    public static MeasurementSdkHolder getInstance(Context context) {
        if (instance == null) {
            // The second null check under the lock stops two racing threads from both building a
            // holder, and the volatile field makes the finished object visible to all threads.
            synchronized (MeasurementSdkHolder.class) {
                if (instance == null) {
                    instance = new MeasurementSdkHolder(AppMeasurementSdk.getInstance(context));
                }
            }
        }
        return instance;
    }
}
