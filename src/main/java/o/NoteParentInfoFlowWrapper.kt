/*
 * Turns a flow of untyped values into a flow of NoteParentInfo. On each collect it wraps the
 * downstream collector in NoteParentInfoConvertCollector, which uses the given type reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoteParentInfoFlowWrapper(
    private val source: Flow<Any?>,
    private val reference: TypeReference<NoteParentInfo>,
) : Flow<NoteParentInfo> {
    override suspend fun collect(collector: FlowCollector<NoteParentInfo>) {
        source.collect(NoteParentInfoConvertCollector(collector, reference))
    }
}
