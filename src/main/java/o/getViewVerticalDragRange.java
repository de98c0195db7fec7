/*
 * Callback that calls AudioAttributesCompatParcelizer() on the held RoomDatabase when invoked,
 * ignores its argument and always returns null.
 */
package o;

import androidx.room.RoomDatabase;

public final class getViewVerticalDragRange implements setCheckable {
    public final RoomDatabase write;

    @Override
    public final Object RemoteActionCompatParcelizer(Object o) {
        this.write.AudioAttributesCompatParcelizer();
        return null;
    }

    public getViewVerticalDragRange(RoomDatabase database) {
        this.write = database;
    }
}
