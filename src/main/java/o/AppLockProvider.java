/*
 * Hands out one shared AppLockStore, a StoredAppLockService built on the first call while the
 * class lock is held; every later call returns that same store.
 */
package o;

public class AppLockProvider {
    private static AppLockStore instance;

    private AppLockProvider() {
    }

    /**
     * Only the first call's storage is used; arguments on later calls are ignored.
     */
    public static AppLockStore getInstance(LockStorage jsonPointerBasedFilter) {
        AppLockStore result;
        synchronized (AppLockProvider.class) {
            if (instance == null) {
                instance = new StoredAppLockService(jsonPointerBasedFilter);
            }
            result = instance;
        }
        return result;
    }
}
