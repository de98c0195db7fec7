/*
 * On each event, calls SyncManager.AudioAttributesCompatParcelizer() only if
 * SyncManager.RemoteActionCompatParcelizer() no longer equals the captured value.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

internal class AsciiBytesEventHandler(bytes: SyncManager,
                                      private val value: Any?) : Function1<PrireRoEvent, Unit> {
    override fun invoke(it: PrireRoEvent) {
        if (SyncManager.RemoteActionCompatParcelizer() != value) {
            SyncManager.AudioAttributesCompatParcelizer()
        }
    }
}
