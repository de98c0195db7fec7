package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.net.URLDecoder
import o.Logger
import o.writeEmbeddedObject
import o.writeFieldId

internal class UrlUnescape : writeEmbeddedObject.AudioAttributesImplApi26Parcelizer {
    override fun read(fragment: writeFieldId.IconCompatParcelizer, scope: Any?, writer: Writer) {
        val output = StringBuilder()
        try {
            val stringWriter = StringWriter()
            fragment.write(stringWriter)
            val operator = stringWriter.toString()
            output.append(URLDecoder.decode(operator, "UTF-8"))
        } catch (e: Exception) {
            Logger.log(RenderValues.TAG, "urlescape failed: " + e.message)
        }

        writer.write(output.toString())
    }
}
