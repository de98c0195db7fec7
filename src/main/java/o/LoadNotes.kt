/*
 * Looks up a stored response by query, params hash code and active event id, runs its non-null
 * JSON bodies through ReadValueFlow on the client's dispatcher, and emits one result.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

suspend fun FlowCollector<Any?>.loadNotes(
  client: PrireRoRepository,
  query: String,
  params: Map<String, Any?>
) {
  // firstOrNull emits null if no body arrives before the flow ends.
  emit(NoteDocumentRefC().let { typeRef ->
    ReadValueFlow(
      StringBodyFlow(
        client.database.prireRoDao().getResponse(query, params.hashCode(),
          // activeEvent is lateinit; until it is set the query uses an empty id
          try {
            client.activeEvent.appEIDPID
          } catch (e: UninitializedPropertyAccessException) {
            ""
          }).distinctUntilChanged()
      ),
      typeRef
    ).flowOn(client.dispatcher).firstOrNull()
  })
}
