package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import o._checkRawValueWrite
import o.writeEmbeddedObject
import o.writeFieldId

internal class StaticLookup : writeEmbeddedObject.AudioAttributesImplApi26Parcelizer {
    override fun read(fragment: writeFieldId.IconCompatParcelizer, scope: Any?, writer: Writer) {
        val stringWriter = StringWriter()
        fragment.write(stringWriter)
        val templateParam = stringWriter.toString()
        val staticHash = RenderValues.translator.IconCompatParcelizer()["static"]
        val staticTranslations = staticHash as Map<String, Any>
        val translatedStaticString = _checkRawValueWrite.RemoteActionCompatParcelizer(RenderValues.translator, templateParam, staticTranslations, null, false, 12)
        writer.write(translatedStaticString)
    }
}
