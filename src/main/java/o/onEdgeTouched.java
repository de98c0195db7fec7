/*
 * Callback that calls RemoteActionCompatParcelizer() on the held database, ignoring its argument
 * and always returning null.
 */
package o;

import androidx.room.RoomDatabase;

public final class onEdgeTouched implements setCheckable {
    public final RoomDatabase write;

    public onEdgeTouched(RoomDatabase roomDatabase) {
        this.write = roomDatabase;
    }

    @Override
    public final Object RemoteActionCompatParcelizer(Object obj) {
        this.write.RemoteActionCompatParcelizer();
        return null;
    }
}
