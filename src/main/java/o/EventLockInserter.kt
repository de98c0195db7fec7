/*
 * Room insertion adapter that writes an EventLockRecord into `event_locks`, filling the five
 * statement slots in the column order of the INSERT.
 */
package o

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

internal class EventLockInserter(database: RoomDatabase) : EntityInsertionAdapter<Any?>(database) {
  override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
    val lock = entity as EventLockRecord
    // Slot numbers start at 1 and must follow the column list in createQuery.
    statement.bindLong(1, lock.id.toLong())
    if (lock.appEIDPID == null) statement.bindNull(2) else statement.bindString(2, lock.appEIDPID)
    // The boolean is stored as 1 or 0.
    statement.bindLong(3, if (lock.areBiometricsEnabled) 1 else 0)
    statement.bindLong(4, lock.attempts.toLong())
    if (lock.code == null) statement.bindNull(5) else statement.bindString(5, lock.code)
  }

  override fun createQuery(): String {
    // nullif turns a bound id of 0 into NULL, and OR REPLACE overwrites any existing row with a
    // clashing key instead of failing.
    return "INSERT OR REPLACE INTO `event_locks` (`id`,`appEIDPID`,`areBiometricsEnabled`,`attempts`,`code`) VALUES (nullif(?, 0),?,?,?,?)"
  }
}
