package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import o.Logger
import o.writeEmbeddedObject
import o.writeFieldId

internal class ToJson : writeEmbeddedObject.AudioAttributesImplApi26Parcelizer {
    override fun read(fragment: writeFieldId.IconCompatParcelizer, scope: Any?, writer: Writer) {
        val mapper = ObjectMapperFactory.read()
        val stringWriter = StringWriter()
        fragment.write(stringWriter)
        val key = stringWriter.toString()
        val keys = key.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        var value = scope
        var assetValue: Any? = null

        try {
            for (i in keys.indices) {
                val theKey = keys[i]
                if (value is Map<*, *>) {
                    val map = value as Map<*, *>
                    assetValue = map[theKey]
                    if (assetValue is Map<*, *>) {
                        value = assetValue
                    }
                }
            }
            val result = if (assetValue != null) mapper.writeValueAsString(assetValue) else ""
            writer.write(result)
        } catch (e: Exception) {
            Logger.log(RenderValues.TAG, "tojson failed fetching $key with error: " + e.message)
        }
    }
}
