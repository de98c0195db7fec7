package o

import com.prirero.android.domain.data.model.PrireRoEvent

suspend fun PrireRoRepository.writeEvent(event: PrireRoEvent) {
    // Hands the event to the write method of the object this call returns.
    database.AudioAttributesImplBaseParcelizer().write(event)
}
