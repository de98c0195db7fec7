package o;

import com.prirero.android.lock.data.LockProperties;

public interface JsonPointerBasedFilter {

    /**
     * Callback with two outcomes: read() carries no value, and read(T) carries one.
     */
    public interface RemoteActionCompatParcelizer<T> {
        void read();

        void read(T t);
    }

    void read(LockCode match, RemoteActionCompatParcelizer<LockCode> callback);

    void RemoteActionCompatParcelizer(RemoteActionCompatParcelizer<LockProperties> callback);

    LockCode read();
}
