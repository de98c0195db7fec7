package o;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class isBindDirty {
    private static volatile isBindDirty instance;
    public final AppMeasurementSdk IconCompatParcelizer;

    private isBindDirty(AppMeasurementSdk zzee) {
        Preconditions.checkNotNull(zzee);
        this.IconCompatParcelizer = zzee;
    }

    /**
     * Double-checked lazy creation; volatile publishes the finished instance to other threads.
     * Only the first caller's context is used.
     */
    public static isBindDirty write(Context context) {
        if (instance == null) {
            synchronized (isBindDirty.class) {
                if (instance == null) {
                    instance = new isBindDirty(AppMeasurementSdk.getInstance(context));
                }
            }
        }
        return instance;
    }
}
