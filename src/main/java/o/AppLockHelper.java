/*
 * Looks up the lock reset code saved in the app-lock preferences and wraps it in a LockResetCode;
 * the only constructor is private, and Holder keeps the single instance.
 */
package o;

public final class AppLockHelper {

    private AppLockHelper() {
    }

    public static LockResetCode getResetAppCode() {
        final String resetAppCode = AppComponents.createPrefs(APP_LOCK_PREFERENCES).getString(KEY_RESET_APP_CODE, "");
        // A missing key yields the empty default, so empty means no stored code and null is
        // returned.
        if (!resetAppCode.isEmpty()) {
            return new LockResetCode(resetAppCode);
        }
        return null;
    }

    private static final String KEY_RESET_APP_CODE = "resetAppCode";
    private static final String APP_LOCK_PREFERENCES = "appLockPreferences";

    public static final class Holder {
        private static final AppLockHelper INSTANCE = new AppLockHelper();

        public static AppLockHelper getInstance() {
            return INSTANCE;
        }
    }
}
