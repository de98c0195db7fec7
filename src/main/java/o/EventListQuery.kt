/*
 * Runs a prepared events query once and maps each row to an event. call owns the statement and
 * releases it afterwards; query owns the cursor and closes it. readEvents does the row mapping and
 * can be used on any cursor with the same columns.
 */
package o

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.concurrent.Callable

/** Runs an events query once and maps every row; the statement is released afterwards. */
open class EventListQuery(private val dao: PrireRoDao, private val statement: RoomSQLiteQuery) :
    Callable<List<PrireRoEvent>> {

    /**
     * Releasing in finally returns the statement even when the query or the mapping throws. After
     * that the instance cannot run again.
     */
    override fun call(): List<PrireRoEvent> {
        try {
            return query()
        } finally {
            statement.release()
        }
    }

    protected fun query(): List<PrireRoEvent> {
        val cursor = dao.database.query(statement, null)
        try {
            // The cursor is closed in finally even when mapping a row throws.
            return readEvents(cursor)
        } finally {
            cursor.close()
        }
    }

    companion object {
        /** Columns are found by name; text columns keep SQL NULL as null, flags are 0 or 1. */
        @JvmStatic
        fun readEvents(cursor: Cursor): List<PrireRoEvent> {
            // Throws when the column is missing, so a query without every expected column fails
            // rather than giving partial events.
            fun text(name: String): String? {
                val index = CursorUtil.getColumnIndexOrThrow(cursor, name)
                return if (cursor.isNull(index)) null else cursor.getString(index)
            }
            // Any non-zero value reads as true.
            fun flag(name: String): Boolean = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, name)) != 0
            val events = ArrayList<PrireRoEvent>(cursor.count)
            while (cursor.moveToNext()) {
                // The arguments must stay in the order of PrireRoEvent's constructor. JSON text
                // columns are parsed by JsonHelper.
                events.add(
                    PrireRoEvent(
                        text("eid"), text("pid"), text("appEIDPID"), text("actCode"), text("authKey"), text("imgUrl"),
                        flag("isActivating"), flag("isInvitation"), flag("isTestEvent"),
                        JsonHelper.parseStringList(text("languages")), text("mixPanelPID"), text("activationUUID"),
                        text("privateKey"), JsonHelper.parseMap(text("manifest")), text("nodeUrl"), text("parentEvent"),
                        text("categoryId"), JsonHelper.parseMap(text("eventDescription")),
                        JsonHelper.parseMap(text("eventSettings")), JsonHelper.parseMap(text("eventConfig")),
                        JsonHelper.parseMap(text("i18n")), JsonHelper.parseUser(text("user")), text("timeZoneName"),
                        text("stage"), flag("activeEvent"), flag("isActivationStoryboardChecked"),
                        JsonHelper.parseMap(text("streamID3Enabled"))
                    )
                )
            }
            // An empty cursor gives an empty list.
            return events
        }
    }
}
