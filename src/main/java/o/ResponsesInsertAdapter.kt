package o

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class ResponsesInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<Any>(database) {
    // SQL used to insert or replace a cached response
    override fun createQuery(): String {
        // Placeholders 1 to 4 map to these columns in this order, and the binding method must use
        // the same order.
        return "INSERT OR REPLACE INTO `responses` (`endPoint`,`appEIDPID`,`paramsHash`,`responseJson`) VALUES (?,?,?,?)"
    }

    // Binds the response's fields to the statement; null strings are bound as NULL
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        // This throws ClassCastException if entity is not a ResponseRecord.
        val responses = entity as ResponseRecord
        if (responses.endPoint == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, responses.endPoint)
        }
        if (responses.appEidPid == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, responses.appEidPid)
        }
        // Slot 3 is bound with no null check, unlike the other three slots.
        statement.bindLong(3, responses.paramsHash.toLong())
        if (responses.rawJson == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, responses.rawJson)
        }
    }
}
