package o

import com.prirero.android.domain.data.model.PrireRoEvent

internal class AsciiBytesEventHandler(bytes: _asciiBytes,
                                      private val value: Any?) : Function1<PrireRoEvent, Unit> {
    override fun invoke(it: PrireRoEvent) {
        // Acts only when the value differs from the one captured at construction.
        if (_asciiBytes.RemoteActionCompatParcelizer() != value) {
            _asciiBytes.AudioAttributesCompatParcelizer()
        }
    }
}
