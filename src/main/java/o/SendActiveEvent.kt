/*
 * Asks the store's DAO for data keyed by the path, 0 and the active event id. It runs that data
 * through TokenStringFlow and ReadValueFlow into maps, then emits exactly one value.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.sendActiveEvent(client: PrireRoRepository, path: String) {
    // The event id stays empty until an event has been activated
    val appEIDPID = client.getActiveEvent()?.appEIDPID ?: ""
    val tokens = findSuperType.AudioAttributesCompatParcelizer(
        client.getStore().prireRoDao().AudioAttributesCompatParcelizer(path, 0, appEIDPID)
    )
    emit(
        ParcelableVolumeInfo.read(
            `MediaBrowserCompat$CustomActionResultReceiver`.IconCompatParcelizer(
                ReadValueFlow(TokenStringFlow(tokens), MapTypeRef()),
                client.getContext()
            )
        )
    )
}
