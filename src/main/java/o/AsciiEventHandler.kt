package o

import com.prirero.android.domain.data.model.PrireRoEvent

internal class AsciiEventHandler(private val ascii: SyncViewModel) : Function1<PrireRoEvent, Unit> {
    override fun invoke(event: PrireRoEvent) {
        // Every loaded event goes through the sync manager first, then to the view model.
        AppComponents.syncManager.startSync()
        ascii.onEventLoaded(event)
    }
}
