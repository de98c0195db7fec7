/*
 * Notifies the active event's node to stop watching an action; exceptions reach the caller.
 */
package o

suspend fun PrireRoRepository.stopWatching(actionId: String) {
    val event = activeEvent
    val fullUrl = event.nodeUrl + String.format(
        "/api/v1/eid/%s/live-stream/%s/stop-watching",
        event.eid,
        actionId
    )
    apiService.AudioAttributesImplApi21Parcelizer(
        fullUrl
    )
}
