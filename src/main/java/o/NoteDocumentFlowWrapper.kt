/*
 * Turns a flow of JSON strings into a flow of NoteDocument. On each collect it wraps the
 * downstream collector in NoteDocumentStringCollector, which parses every string using reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoteDocumentFlowWrapper(
    private val source: Flow<String>,
    private val reference: TypeReference<NoteDocument>,
) : Flow<NoteDocument> {
    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        source.collect(NoteDocumentStringCollector(collector, reference))
    }
}
