/*
 * Parses each incoming JSON string into a NoteDocument with the shared object mapper, then passes
 * it downstream. A parse error is thrown out of emit and ends the collection.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector

class NoteDocumentStringCollector(
    private val downstream: FlowCollector<NoteDocument>,
    private val reference: TypeReference<NoteDocument>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        downstream.emit(PrireRoRepository.objectMapper.readValue(value, reference))
    }
}
