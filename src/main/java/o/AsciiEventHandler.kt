package o

import com.prirero.android.domain.data.model.PrireRoEvent

internal class AsciiEventHandler(private val ascii: _ascii) : Function1<PrireRoEvent, Unit> {
    override fun invoke(event: PrireRoEvent) {
        // Every event triggers this same sequence; the event and this handler's value are passed
        // in between.
        AppComponents.syncManager.IconCompatParcelizer()
        _ascii.AudioAttributesCompatParcelizer()
        _ascii.write(event)
        _ascii.write(ascii)
        _ascii.IconCompatParcelizer()
        _ascii.read()
        _ascii.AudioAttributesCompatParcelizer(ascii)
    }
}
