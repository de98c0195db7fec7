package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.loadSource(loader: SourceLoader, typeRef: TypeReference<NoteDocument>) {
  // Uses the ObjectMapperFactory mapper, not PrireRoRepository.objectMapper, so both mappers' settings may
  // differ.
  emit(ObjectMapperFactory.getMapper().convertValue(loader.dataSource.source, typeRef))
}
