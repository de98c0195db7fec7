/*
 * Renders the section body as a dotted key and walks fragment.context() along it. It writes the
 * value found as JSON through the shared mapper, or an empty string when nothing was found.
 * Failures are logged.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import o.Logger
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template

internal class ToJson : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        val mapper = ObjectMapperFactory.getMapper()
        val stringWriter = StringWriter()
        fragment.execute(stringWriter)
        val key = stringWriter.toString()
        val keys = key.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        var value = fragment.context()
        var assetValue: Any? = null

        try {
            // The walk only descends into map values. If a key hits a non-map, later keys are
            // still looked up in the last map, so "a.b" on {a:5, b:{x:1}} writes {"x":1}.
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
            // A null at the final key writes an empty string, even if the earlier keys matched.
            val result = if (assetValue != null) mapper.writeValueAsString(assetValue) else ""
            writer.write(result)
        } catch (e: Exception) {
            Logger.log(RenderValues.TAG, "tojson failed fetching $key with error: " + e.message)
        }
    }
}
