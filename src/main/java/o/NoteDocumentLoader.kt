/*
 * Loads one note document and hands it to the caller. It reads the stored response for documentId
 * under the active event's prefix, keeps the raw JSON of non-null tokens, parses it into a
 * NoteDocument and emits only the first result.
 */
package o

import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

class NoteDocumentLoader(
    private val owner: PrireRoRepository,
    private val documentId: String,
) {
    suspend fun load(collector: FlowCollector<NoteDocument>) {
        // The active event may not be set yet; fall back to an empty prefix then.
        val activeEvent = owner.activeEventOrNull
        val eventPrefix = if (activeEvent != null) activeEvent.appEIDPID else ""
        val reference = NoteDocumentTypeReference()
        // distinctUntilChanged drops a token equal to the one just before it, so it is not parsed
        // twice.
        val tokens = (
            owner.database.prireRoDao().getResponse(
                documentId,
                0,
                eventPrefix,
            ).distinctUntilChanged()
        )
        val rawDocuments = TreeTokenFlowWrapper(tokens)
        val documents = NoteDocumentFlowWrapper(rawDocuments, reference)
        // flowOn moves the query and the parsing onto owner.dispatcher, while the emit below stays
        // in the caller's context.
        val deferred = documents.flowOn(owner.dispatcher)
        // first() suspends until one document is parsed and then cancels the upstream; if the flow
        // ends without a document, it throws NoSuchElementException.
        collector.emit(deferred.first())
    }
}
