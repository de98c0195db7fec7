/*
 * Escapes the rendered body as JSON string content without the surrounding quotes, so it can be
 * placed inside an already quoted JSON string.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import o.Logger
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template
import org.json.JSONObject

internal class JsonEscape : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        try {
            val stringWriter = StringWriter()
            fragment.execute(stringWriter)
            val jsonString = stringWriter.toString()
            val jsonObject = JSONObject.quote(jsonString)
            // quote turns a"b into "a\"b"; dropping the first and last character leaves a\"b.
            writer.write(jsonObject.substring(1, jsonObject.length - 1))
        } catch (e: Exception) {
            Logger.log("%s: %s", TAG, "jsonescape failed with $fragment")
        }
    }

    /**
     * Tag passed to the failure log.
     */
    val TAG = RenderValues.TAG
}
