package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import o._checkRawValueWrite
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template

internal class StaticLookup : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        val stringWriter = StringWriter()
        fragment.execute(stringWriter)
        val templateParam = stringWriter.toString()
        val staticHash = RenderValues.translator.IconCompatParcelizer()["static"]
        val staticTranslations = staticHash as Map<String, Any>
        val translatedStaticString = _checkRawValueWrite.RemoteActionCompatParcelizer(RenderValues.translator, templateParam, staticTranslations, null, false, 12)
        writer.write(translatedStaticString)
    }
}
