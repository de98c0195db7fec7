/*
 * Takes the loader's data source object, converts it into a string-keyed map with the shared
 * Jackson mapper, and emits that map to the collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend fun convertSource(
    collector: FlowCollector<Map<String, Any>>,
    loader: SourceLoader,
    typeRef: TypeReference<Map<String, Any>>
) {
    val source = loader.dataSource.source
    val converted = ObjectMapperFactory.getMapper().convertValue(source, typeRef)
    collector.emit(converted)
}
