/*
 * Dialog click handler that, for any button, asks the held PrireRoActivity to navigate to sync
 * with the string and SyncParams captured at construction. The dialog and button index are
 * ignored.
 */
package o;

import android.content.DialogInterface;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.fragments.sync.data.SyncParams;

public final class SyncDialogClickListener implements DialogInterface.OnClickListener {
    private PrireRoActivity activity;
    private String value;
    private SyncParams syncParams;

    public SyncDialogClickListener(PrireRoActivity prireRoActivity, String str, SyncParams syncParams) {
        this.activity = prireRoActivity;
        this.value = str;
        this.syncParams = syncParams;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.navigateToSync(this.value, this.syncParams);
    }
}
