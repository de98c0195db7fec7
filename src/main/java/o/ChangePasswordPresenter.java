/*
 * Runs the change-password screen. The no-argument method loads lock properties asynchronously and
 * fills in the view's labels, and the three-argument method checks the old, new and confirmation
 * entries against the stored lock. Failed old-password attempts are counted in a shared
 * preference, so the count lasts across presenter instances, and a successful change resets it.
 * The three-argument method reads lockProperties, which is set only when the load callback fires,
 * so that callback must have run first.
 */
package o;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

public final class ChangePasswordPresenter implements AppLockContract.UserActionListener {
    /**
     * Remaining old-password tries, read again from preferences on each submit, where -1 means no
     * count is stored yet.
     */
    private int attemptsLeft;
    private LockProperties lockProperties;
    private TranslationLookup strings = AppComponents.getTranslator();
    private AppLockStore store;
    private AppLockContract.View view;

    public ChangePasswordPresenter(AppLockStore filterstartobject, AppLockContract.View audioAttributesCompatParcelizer) {
        AppLock.get().init();
        this.store = filterstartobject;
        this.view = audioAttributesCompatParcelizer;
    }

    @Override // o.AppLockContract.UserActionListener
    public final void AudioAttributesCompatParcelizer() {
        this.store.loadProperties(new AppLockStore.PropertiesCallback() {
            @Override // o.AppLockStore.PropertiesCallback
            public final void onLoaded(LockProperties lockProperties) {
                ChangePasswordPresenter.this.lockProperties = lockProperties;
                // Null properties stop the flow with an exception instead of showing a keyboard
                // with no lock type.
                if (ChangePasswordPresenter.this.lockProperties == null) {
                    throw new RuntimeException("AppLockProperties is NULL!");
                }
                ChangePasswordPresenter.this.view.showKeyboard(LockType.read(ChangePasswordPresenter.this.lockProperties.getLockType()));
            }
        });
        this.view.showTitle(this.strings.translate("app_lock.label.change_password", new Object[0]));
        this.view.showSubtitle(this.strings.translate("app_lock.label.subtitle", new Object[0]));
        this.view.showOldPasswordHint(this.strings.translate("app_lock.label.old_password", new Object[0]));
        this.view.showNewPasswordHint(this.strings.translate("app_lock.label.new_password", new Object[0]));
        this.view.showConfirmNewPasswordHint(this.strings.translate("app_lock.label.confirm_new_password", new Object[0]));
    }

    @Override // o.AppLockContract.UserActionListener
    public final void AudioAttributesCompatParcelizer(String str, String str2, String str3) {
        String str4;
        if (this.store.getLock() == null) {
            throw new RuntimeException("LockData cannot be NULL!");
        }
        String str5 = this.store.getLock().lockPassword;
        int minLength = this.lockProperties.getMinLength();
        this.view.clearErrors();
        // -1 marks that no failures are recorded, so the count restarts at the configured maximum;
        // with a maximum of 5 and no stored value, attemptsLeft becomes 5.
        if (AppComponents.createPrefs("appLockPreferences").getInt("appLeftAttempts", -1) == -1) {
            this.attemptsLeft = this.lockProperties.getMaxFailedAttempts();
        } else {
            this.attemptsLeft = AppComponents.createPrefs("appLockPreferences").getInt("appLeftAttempts", -1);
        }
        if (!str5.equals(str)) {
            // The decrement stops at zero, so repeated wrong entries keep storing 0 instead of
            // going negative; with 1 try left, a wrong entry stores 0 and hides the view.
            int i = Math.max(this.attemptsLeft - 1, 0);
            this.attemptsLeft = i;
            AppComponents.createPrefs("appLockPreferences").edit().putInt("appLeftAttempts", i).apply();
            if (this.attemptsLeft == 0) {
                this.view.hide();
            }
            str4 = this.strings.translate("app_lock.error.old_password_wrong", Integer.valueOf(this.attemptsLeft));
            this.view.showError(LockFieldType.OLD_PASSWORD, str4);
        } else {
            // The empty string means no error so far. Each later failing check overwrites it, so
            // only the last message stays in str4, though every failing check shows its own field
            // error.
            str4 = "";
        }
        if (str2.isEmpty()) {
            str4 = this.strings.translate("app_lock.error.password_empty", new Object[0]);
            this.view.showError(LockFieldType.PASSWORD, str4);
        }
        if (!str2.equals(str3)) {
            str4 = this.strings.translate("app_lock.error.password_different", new Object[0]);
            this.view.showError(LockFieldType.CONFIRM_PASSWORD, str4);
        }
        if (str2.length() < minLength) {
            str4 = this.strings.translate("app_lock.error.password_length", Integer.valueOf(minLength));
            this.view.showError(LockFieldType.PASSWORD, str4);
        }
        if (str2.equals(str5)) {
            str4 = this.strings.translate("app_lock.error.same_old_password", new Object[0]);
            this.view.showError(LockFieldType.PASSWORD, str4);
        }
        // The code is saved only if no check set a message; the attempt count is first reset to -1
        // so the next change starts again at the maximum.
        if (str4.isEmpty()) {
            AppComponents.createPrefs("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();
            // The new code is built from the password alone, and the view closes and shows a toast
            // only once the store reports the save.
            this.store.saveLock(new LockCode(str2), new AppLockStore.SaveCallback() {
                @Override // o.AppLockStore.SaveCallback
                public final void onSaved() {
                    ChangePasswordPresenter.this.view.hide();
                    ChangePasswordPresenter.this.view.showToastMessage(ChangePasswordPresenter.this.strings.translate("app_lock.message.code_saved", new Object[0]));
                }
            });
        }
    }
}
