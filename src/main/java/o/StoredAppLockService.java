/*
 * Wraps a LockStorage: lock reads go straight through, saves report completion to the caller, and
 * loaded properties are cached in a field.
 */
package o;

import com.prirero.android.lock.data.LockProperties;

/**
 * The app lock over its storage; the settings are loaded once and kept.
 */
final class StoredAppLockService implements AppLockStore {
    private final LockStorage storage;
    /**
     * Null until a load delivers properties; a null delivery keeps it null, so the next call asks
     * storage again.
     */
    private LockProperties lockProperties;

    StoredAppLockService(LockStorage storage) {
        this.storage = storage;
    }

    @Override
    public LockCode getLock() {
        return storage.readLock();
    }

    @Override
    public void saveLock(LockCode lock, final SaveCallback callback) {
        // Both storage callbacks end in onSaved, whether or not a saved code comes back.
        storage.saveLock(lock, new LockStorage.Callback<LockCode>() {
            @Override
            public void read() {
                callback.onSaved();
            }

            @Override
            public void read(LockCode saved) {
                callback.onSaved();
            }
        });
    }

    @Override
    public void loadProperties(final PropertiesCallback callback) {
        if (lockProperties != null) {
            callback.onLoaded(lockProperties);
            return;
        }
        storage.loadProperties(new LockStorage.Callback<LockProperties>() {
            @Override
            public void read() {
                // Nothing is cached on this path.
                callback.onLoaded(null);
            }

            @Override
            public void read(LockProperties loaded) {
                lockProperties = loaded;
                callback.onLoaded(loaded);
            }
        });
    }
}
