/*
 * Reads the cached response stored for a path and request body, parses its JSON into a map, and
 * emits only the first parsed value.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

suspend fun eventRequest(
    api: PrireRoRepository,
    path: String,
    body: Map<String, Any?>,
    collector: FlowCollector<Map<String, Any>>
) {
    // Equal bodies give equal hashes, so they share one cache request code.
    val requestCode = body.hashCode()
    // Without an active event the cache is looked up with an empty event id
    val appEid = if (api.hasActiveEvent) api.activeEvent.appEIDPID else ""
    val typeRef = MapTypeRef3()
    val cached = api.database.prireRoDao().getResponse(path, requestCode, appEid).distinctUntilChanged()
    // first() waits for a record with non-null JSON, then stops collecting the cache flow.
    val result = StringValueFlow(TreeTokensFlow(cached), typeRef).flowOn(api.dispatcher).first()
    collector.emit(result)
}
