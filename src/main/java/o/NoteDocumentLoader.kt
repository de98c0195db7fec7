package o

import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector

class NoteDocumentLoader(
    private val owner: PrireRoRepository,
    private val documentId: String,
) {
    /**
     * Emits exactly one value per call, built from the whole parsed document flow.
     */
    suspend fun load(collector: FlowCollector<NoteDocument>) {
        // The active event may not be set yet; fall back to an empty prefix then.
        val activeEvent = owner.read
        val eventPrefix = if (activeEvent != null) activeEvent.getAppEIDPID() else ""
        val reference = NoteDocumentTypeReference()
        // Looks up by documentId with the event prefix, which is empty when no event is active.
        val tokens = findSuperType.AudioAttributesCompatParcelizer(
            owner.IconCompatParcelizer.AudioAttributesImplBaseParcelizer().AudioAttributesCompatParcelizer(
                documentId,
                0,
                eventPrefix,
            ),
        )
        // Textless tokens are filtered out first, so the JSON parser only ever sees strings.
        val rawDocuments = TreeTokenFlowWrapper(tokens)
        val documents = NoteDocumentFlowWrapper(rawDocuments, reference)
        val deferred = `MediaBrowserCompat$CustomActionResultReceiver`.IconCompatParcelizer(documents, owner.write)
        collector.emit(ParcelableVolumeInfo.read(deferred))
    }
}
