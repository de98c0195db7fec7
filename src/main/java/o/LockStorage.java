/*
 * Saves and reads the lock code: saveLock and loadProperties answer through a callback, readLock
 * returns at once.
 */
package o;

import com.prirero.android.lock.data.LockProperties;

public interface LockStorage {

    public interface Callback<T> {
        void read();

        void read(T t);
    }

    void saveLock(LockCode match, Callback<LockCode> callback);

    void loadProperties(Callback<LockProperties> callback);

    LockCode readLock();
}
