package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

suspend fun eventFlow(api: PrireRoRepository, path: String, collector: FlowCollector<Map<String, Any>>) {
    // Without an active event the cache is looked up with an empty event id
    val appEid = if (api.hasActiveEvent) api.activeEvent.appEIDPID else ""
    val typeRef = MapTypeRef3()
    // Request code 0 is used here, while eventRequest keys by the body's hash.
    val cached = api.database.prireRoDao().getResponse(path, 0, appEid).distinctUntilChanged()
    // flowOn runs the cache observation and parsing on api.dispatcher, and first() stops after one
    // result.
    val result = StringValueFlow(TreeTokensFlow(cached), typeRef).flowOn(api.dispatcher).first()
    collector.emit(result)
}
