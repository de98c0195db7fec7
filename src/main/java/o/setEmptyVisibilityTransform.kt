package o

import kotlinx.coroutines.flow.flow

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns a flow of untyped message objects into a flow of their typed payloads.
 */
internal class setEmptyVisibilityTransform<T>(private val values: Flow<*>) {
    // Emits the payload of every message downstream, then passes Unit to the message's result.
    fun transformTo(): Flow<T> = flow {
        // The flow collector is captured here because inside the anonymous object below, this
        // refers to that object instead.
        val downstream = this
        values.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                @Suppress("UNCHECKED_CAST")
                val view = value as setOnHierarchyChangeListener.AudioAttributesCompatParcelizer.write.write_2<T>
                downstream.emit(view.RemoteActionCompatParcelizer)
                view.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer(Unit)
            }
        })
    }
}
