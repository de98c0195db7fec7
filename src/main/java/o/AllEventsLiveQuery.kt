package o

import androidx.room.RoomSQLiteQuery
import com.prirero.android.domain.data.model.PrireRoEvent

/** An events query a flow re-runs on each change; the statement lives as long as the flow. */
open class AllEventsLiveQuery(dao: PrireRoDao, private val statement: RoomSQLiteQuery) : EventListQuery(dao, statement) {
    override fun call(): List<PrireRoEvent> = query()

    protected fun finalize() {
        statement.release()
    }
}
