/*
 * Room deletion adapter that deletes the `events` row whose `appEIDPID` matches the given
 * PrireRoEvent.
 */
package o

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.prirero.android.domain.data.model.PrireRoEvent

internal class EventDeleter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<Any?>(database) {
  override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
    val event = entity as PrireRoEvent
    // Binding NULL for a missing key deletes nothing, because `appEIDPID = NULL` matches no row in
    // SQL.
    if (event.appEIDPID == null) statement.bindNull(1) else statement.bindString(1, event.appEIDPID)
  }

  override fun createQuery(): String {
    return "DELETE FROM `events` WHERE `appEIDPID` = ?"
  }
}
