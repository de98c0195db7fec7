package o;

import com.prirero.android.lock.data.LockProperties;

/**
 * The app lock: its settings from the app's assets and the code the user set.
 */
public interface AppLockStore {

    /** Told once the code is saved. */
    interface SaveCallback {
        void onSaved();
    }

    /** Given the lock settings once they are loaded. */
    interface PropertiesCallback {
        void onLoaded(LockProperties lockProperties);
    }

    /** The saved code, or null when none is set. */
    LockCode getLock();

    void saveLock(LockCode lock, SaveCallback callback);

    void loadProperties(PropertiesCallback callback);
}
