package o;

import com.prirero.android.lock.data.LockProperties;

/**
 * The app lock over its storage; the settings are loaded once and kept.
 */
final class includeProperty implements filterStartObject {
    private final JsonPointerBasedFilter storage;
    private LockProperties lockProperties;

    includeProperty(JsonPointerBasedFilter storage) {
        this.storage = storage;
    }

    @Override
    public withOptimalMatch IconCompatParcelizer() {
        return storage.read();
    }

    @Override
    public void write(withOptimalMatch lock, final read callback) {
        storage.read(lock, new JsonPointerBasedFilter.RemoteActionCompatParcelizer<withOptimalMatch>() {
            @Override
            public void read() {
                callback.IconCompatParcelizer();
            }

            @Override
            public void read(withOptimalMatch saved) {
                callback.IconCompatParcelizer();
            }
        });
    }

    @Override
    public void write(final IconCompatParcelizer callback) {
        if (lockProperties != null) {
            callback.write(lockProperties);
            return;
        }
        storage.RemoteActionCompatParcelizer(new JsonPointerBasedFilter.RemoteActionCompatParcelizer<LockProperties>() {
            @Override
            public void read() {
                callback.write(null);
            }

            @Override
            public void read(LockProperties loaded) {
                lockProperties = loaded;
                callback.write(loaded);
            }
        });
    }
}
