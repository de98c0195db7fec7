/*
 * Drives the app lock setup screen. onResume asks the store for the lock properties and, once they
 * arrive, fills in the title, subtitle and keyboard; it also sets both field hints.
 * onPasswordsEntered checks the entries against those properties and saves through the store, and
 * onCancel closes the view. The minimum length comes from the properties loaded on resume, so
 * entries checked before they arrive are held to a length of 0.
 */
package o;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

/**
 * Sets the app lock: shows the texts and keyboard of the lock settings, checks the code and its
 * confirmation against them and saves the code.
 */
public final class LockPresenterImpl implements LockContract.Presenter {
    private final AppLockStore store;
    private final LockContract.View view;
    private final TranslationLookup strings = AppComponents.getTranslator();
    /**
     * Set only in the loaded callback, and null until the store answers.
     */
    private LockProperties lockProperties;

    public LockPresenterImpl(AppLockStore store, LockContract.View view) {
        this.store = store;
        this.view = view;
    }

    @Override
    public void onResume() {
        store.loadProperties(new AppLockStore.PropertiesCallback() {
            @Override
            public void onLoaded(LockProperties properties) {
                if (properties == null) {
                    // A null result throws from inside the callback instead of filling the screen.
                    throw new RuntimeException("AppLockProperties is NULL!");
                }
                lockProperties = properties;
                view.showTitleText(strings.translate(properties.getLockTitle()));
                view.showSubtitleText(strings.translate(properties.getLockSubtitle()));
                view.showKeyboard(LockType.read(properties.getLockType()));
            }
        });
        view.showPasswordHint(strings.translate("app_lock.label.password"));
        view.showPasswordConfirmHint(strings.translate("app_lock.label.password_confirm"));
    }

    @Override
    public void onPasswordsEntered(String password, String confirmation) {
        view.clearErrors();
        String error = "";
        int minLength = lockProperties == null ? 0 : lockProperties.getMinLength();
        if (password.isEmpty()) {
            error = strings.translate("app_lock.error.password_empty");
            view.showError(LockFieldType.PASSWORD, error);
        } else if (password.length() < minLength) {
            error = strings.translate("app_lock.error.password_length", minLength);
            view.showError(LockFieldType.PASSWORD, error);
        }
        if (!password.equals(confirmation)) {
            error = strings.translate("app_lock.error.password_different");
            view.showError(LockFieldType.CONFIRM_PASSWORD, error);
        }
        if (error.isEmpty()) {
            // This write happens before saveLock is called, so it takes place whether or not the
            // save completes.
            AppComponents.createPrefs("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();
            // The toast is passed as the dismiss callback, so it appears only after the view has
            // been dismissed.
            store.saveLock(new LockCode(password), () -> view.dismiss(
                    () -> view.showToastMessage(strings.translate("app_lock.message.code_saved"))));
        }
    }

    @Override
    public void onCancel() {
        // The errors are cleared as the dismiss callback, after the dismiss finishes.
        view.dismiss(view::clearErrors);
    }
}
