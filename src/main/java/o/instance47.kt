package o

import com.prirero.android.domain.data.model.PrireRoEvent

suspend fun instance.writeEvent(event: PrireRoEvent) {
    // Hands the event to the write method of the object this call returns.
    IconCompatParcelizer.AudioAttributesImplBaseParcelizer().write(event)
}
