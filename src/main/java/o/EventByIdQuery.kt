package o

import androidx.room.RoomSQLiteQuery
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.concurrent.Callable

/** Runs an events query once and gives its first row, or null; the statement is released after. */
open class EventByIdQuery(dao: PrireRoDao, statement: RoomSQLiteQuery) : Callable<PrireRoEvent?> {
    private val rows = EventListQuery(dao, statement)

    override fun call(): PrireRoEvent? = rows.call().firstOrNull()
}
