package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parse [SourceLoader] data source converting it to [T] using [TypeReference]
 */
internal suspend inline fun <T : Any> FlowCollector<Any>.emitSource(
    loader: SourceLoader,
    output: TypeReference<T>
) {
    // Converts with ObjectMapperFactory.getMapper(), not PrireRoRepository.objectMapper; a failed conversion
    // throws before emitting.
    val convertTo = ObjectMapperFactory.getMapper().convertValue(loader.dataSource.source, output)
    emit(convertTo)
}
