package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.net.URLEncoder
import o.Logger
import o.writeEmbeddedObject
import o.writeFieldId

internal class UrlEscape : writeEmbeddedObject.AudioAttributesImplApi26Parcelizer {
    override fun read(fragment: writeFieldId.IconCompatParcelizer, scope: Any?, writer: Writer) {
        val output = StringBuilder()
        try {
            val stringWriter = StringWriter()
            fragment.write(stringWriter)
            val operator = stringWriter.toString()
            output.append(URLEncoder.encode(operator, "UTF-8"))
        } catch (e: Exception) {
            Logger.log(RenderValues.TAG, "urlescape failed: " + e.message)
        }

        writer.write(output.toString())
    }
}
