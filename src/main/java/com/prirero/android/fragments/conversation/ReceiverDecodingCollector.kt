/*
 * Casts each upstream value to String, parses it with Jackson into the reference's type and emits
 * the result downstream; a non-String value throws.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

internal class ReceiverDecodingCollector<T>(
    private val downstream: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val messages = ObjectMapperFactory.getMapper().readValue(value as String, reference)
        downstream.emit(messages)
    }
}
