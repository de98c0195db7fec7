package o

import com.prirero.android.domain.data.model.PrireRoEvent

suspend fun PrireRoRepository.writeEvent(event: PrireRoEvent) {
    // Hands the event to the DAO's insertEvent.
    database.prireRoDao().insertEvent(event)
}
