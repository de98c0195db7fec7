package com.prirero.android.models

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.deser.std.DelegatingDeserializer

/**
 * Wraps the default bean deserializer of [SpotManRowNavDoc]; resolution and contextualisation are
 * handed on to it, so the wrapped bean reads its properties as it would unwrapped.
 */
class SpotManRowNavDocDeserializer(delegate: JsonDeserializer<*>) : DelegatingDeserializer(delegate) {

    override fun newDelegatingInstance(newDelegatee: JsonDeserializer<*>): JsonDeserializer<*> =
        SpotManRowNavDocDeserializer(newDelegatee)

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Any? =
        super.deserialize(p, ctxt) as SpotManRowNavDoc?
}
