package o

import androidx.room.RoomDatabase

class ResponsesInsertAdapter(database: RoomDatabase) : `NestedScrollView$SavedState`(database) {
    // SQL used to insert or replace a cached response
    override fun RemoteActionCompatParcelizer(): String {
        // Placeholders 1 to 4 map to these columns in this order, and the binding method must use
        // the same order.
        return "INSERT OR REPLACE INTO `responses` (`endPoint`,`appEIDPID`,`paramsHash`,`responseJson`) VALUES (?,?,?,?)"
    }

    // Binds the response's fields to the statement; null strings are bound as NULL
    override fun AudioAttributesCompatParcelizer(statement: getDialog, entity: Any) {
        // This throws ClassCastException if entity is not a ResponseRecord.
        val responses = entity as ResponseRecord
        if (responses.endPoint == null) {
            statement.IconCompatParcelizer(1)
        } else {
            statement.read(1, responses.endPoint)
        }
        if (responses.appEidPid == null) {
            statement.IconCompatParcelizer(2)
        } else {
            statement.read(2, responses.appEidPid)
        }
        // Slot 3 is bound with no null check, unlike the other three slots.
        statement.read(3, responses.paramsHash)
        if (responses.rawJson == null) {
            statement.IconCompatParcelizer(4)
        } else {
            statement.read(4, responses.rawJson)
        }
    }
}
