package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import o.writeEmbeddedObject
import o.writeFieldId

internal class RawLookup : writeEmbeddedObject.AudioAttributesImplApi26Parcelizer {
    override fun read(fragment: writeFieldId.IconCompatParcelizer, scope: Any?, writer: Writer) {
        val stringWriter = StringWriter()
        fragment.write(stringWriter)
        val templateParam = stringWriter.toString()

        writer.write(RenderValues.translator.IconCompatParcelizer(templateParam))
    }
}
