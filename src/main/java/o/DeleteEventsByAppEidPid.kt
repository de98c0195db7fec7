package o

import androidx.room.RoomDatabase

internal class DeleteEventsByAppEidPid(database: RoomDatabase) : onUnbindPreferences(database) {
    public override fun RemoteActionCompatParcelizer(): String {
        return "DELETE From events WHERE appEIDPID = ?"
    }
}
