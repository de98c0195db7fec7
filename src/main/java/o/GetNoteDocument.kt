package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.getNoteDocument(
  client: PrireRoRepository,
  url: String,
  headers: Map<String, String>,
  useSession: Boolean,
  typeRef: TypeReference<NoteDocument>
) {
  // The request body is left at its default value for GET
  emit(client.request("GET", url, headers = headers, useCache = useSession).let {
    // readValue parses the response text into a NoteDocument; one value is emitted per call.
    PrireRoRepository.objectMapper.readValue(it, typeRef)
  })
}
