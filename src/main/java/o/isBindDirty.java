package o;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class isBindDirty {
    private static volatile isBindDirty instance;
    public final zzee IconCompatParcelizer;

    private isBindDirty(zzee zzee) {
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
                    instance = new isBindDirty(zzee.zzg(context, null, null, null, null));
                }
            }
        }
        return instance;
    }
}
