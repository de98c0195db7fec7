package o;

import com.prirero.android.lock.data.LockProperties;

/**
 * The app lock: its settings from the app's assets and the code the user set.
 */
public interface filterStartObject {

    /** Told once the code is saved. */
    interface read {
        void IconCompatParcelizer();
    }

    /** Given the lock settings once they are loaded. */
    interface IconCompatParcelizer {
        void write(LockProperties lockProperties);
    }

    /** The saved code, or null when none is set. */
    withOptimalMatch IconCompatParcelizer();

    void write(withOptimalMatch lock, read callback);

    void write(IconCompatParcelizer callback);
}
