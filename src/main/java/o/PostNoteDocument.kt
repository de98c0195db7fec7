package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.postNoteDocument(
  client: PrireRoRepository,
  url: String,
  body: Map<String, Any?>,
  headers: Map<String, String>,
  useSession: Boolean,
  typeRef: TypeReference<NoteDocument>
) {
  // Emits exactly one value: the POST response text parsed into a NoteDocument.
  emit(client.request("POST", url, body, headers, useSession).let {
    PrireRoRepository.objectMapper.readValue(it, typeRef)
  })
}
