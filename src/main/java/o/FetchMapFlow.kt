package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

class FetchMapFlow(private val client: PrireRoRepository, private val name: String, private val params: Map<String, Any?>) {
    /**
     * Query the repository, map the first result and forward it into [collector].
     *
     * @param collector [FlowCollector] for mapped result.
     */
    suspend operator fun invoke(collector: FlowCollector<Map<String, Any?>>) {
        // Only the hash of params reaches the query, not the map itself.
        val hash = params.hashCode()
        // activeEvent is lateinit; an empty id is used until it is set
        val event = try {
            client.activeEvent.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val typeRef = MapTypeReference()
        val source = MappedFlow(StringFlow(client.database.prireRoDao().getResponse(name, hash, event)), typeRef)
            .flowOn(client.dispatcher)
        // first() takes one mapped result and cancels the source; an empty source throws
        // NoSuchElementException.
        collector.emit(source.first())
    }
}
