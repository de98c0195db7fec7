package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import o.TranslationLookup
import o.writeEmbeddedObject
import o.writeFieldId

internal class StaticLookup : writeEmbeddedObject.AudioAttributesImplApi26Parcelizer {
    override fun read(fragment: writeFieldId.IconCompatParcelizer, scope: Any?, writer: Writer) {
        val stringWriter = StringWriter()
        fragment.write(stringWriter)
        val templateParam = stringWriter.toString()
        val staticHash = RenderValues.translator.translationTree()["static"]
        val staticTranslations = staticHash as Map<String, Any>
        val translatedStaticString = RenderValues.translator.resolve(templateParam, staticTranslations)
        writer.write(translatedStaticString)
    }
}
