package o;

import android.content.Context;

/**
 * Three boolean checks: by Context, by _startNumberLeadingZero options, and with no argument.
 */
public interface _checkNeedForRehash {
    public boolean RemoteActionCompatParcelizer(Context context);

    public boolean RemoteActionCompatParcelizer(_startNumberLeadingZero options);

    public boolean write();
}
