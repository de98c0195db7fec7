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
        // This throws ClassCastException if entity is not a treeAsTokens.
        val responses = entity as treeAsTokens
        if (responses.IconCompatParcelizer == null) {
            statement.IconCompatParcelizer(1)
        } else {
            statement.read(1, responses.IconCompatParcelizer)
        }
        if (responses.read == null) {
            statement.IconCompatParcelizer(2)
        } else {
            statement.read(2, responses.read)
        }
        // Slot 3 is bound with no null check, unlike the other three slots.
        statement.read(3, responses.RemoteActionCompatParcelizer)
        if (responses.write == null) {
            statement.IconCompatParcelizer(4)
        } else {
            statement.read(4, responses.write)
        }
    }
}
