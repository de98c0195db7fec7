package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o._narrow
import o.instance

/**
 * Parses each emitted value as a JSON string into session maps and forwards the list.
 */
internal class SessionsValueCollector(
    private val collector: _narrow<List<Map<String, Any?>>>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : _narrow<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a String throws ClassCastException.
        instance.read().readValue(value as String, reference)
            .let { sessions ->
                collector.emit(sessions)
            }
    }
}
