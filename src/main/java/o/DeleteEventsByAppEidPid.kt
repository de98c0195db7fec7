/*
 * Holds the reusable Room statement that deletes every row of the events table whose appEIDPID
 * matches the bound parameter.
 */
package o

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteEventsByAppEidPid(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        return "DELETE From events WHERE appEIDPID = ?"
    }
}
