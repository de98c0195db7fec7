/*
 * Converts each untyped value already in memory into NoteParentInfo with the shared mapper's
 * convertValue, so no string parsing takes place. It emits the result downstream, and a failed
 * conversion throws.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo
import kotlinx.coroutines.flow.FlowCollector

class NoteParentInfoConvertCollector(
    private val downstream: FlowCollector<NoteParentInfo>,
    private val reference: TypeReference<NoteParentInfo>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(PrireRoRepository.objectMapper.convertValue(value, reference))
    }
}
