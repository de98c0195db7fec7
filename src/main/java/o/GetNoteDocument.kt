package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.getNoteDocument(
  client: PrireRoRepository,
  url: String,
  headers: Map<String, Any?>,
  useSession: Boolean,
  typeRef: TypeReference<NoteDocument>
) {
  // The request body is left at its default value for GET
  emit(client.request("GET", url, headers = headers, useSession = useSession).let {
    // convertValue maps the already decoded response into NoteDocument; one value is emitted per
    // call.
    PrireRoRepository.objectMapper.convertValue(it, typeRef)
  })
}
