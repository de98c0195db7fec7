package o;

import android.view.View;

import com.prirero.android.domain.db.dto.DBAccount;

/**
 * Captures the helper, anchor and account when created and passes them to AccountSettingsDialog on every
 * click. The clicked view is not used.
 */
public final class DeleteAccountClickListener implements View.OnClickListener {
    private DBAccount account;
    private View anchor;
    private AccountSettingsDialog helper;

    public DeleteAccountClickListener(AccountSettingsDialog helper, View anchor, DBAccount dbAccount) {
        this.helper = helper;
        this.anchor = anchor;
        this.account = dbAccount;
    }

    @Override
    public final void onClick(View v) {
        AccountSettingsDialog.showDeleteDialog(this.helper, this.anchor, this.account);
    }
}
