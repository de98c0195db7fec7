/*
 * Renders the section body as a key and writes what translator.resolve finds for it in the
 * "static" branch of the translation tree.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template

internal class StaticLookup : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        val stringWriter = StringWriter()
        fragment.execute(stringWriter)
        val templateParam = stringWriter.toString()
        val staticHash = RenderValues.translator.translationTree()["static"]
        // A missing "static" entry makes this cast throw, and nothing here catches it.
        val staticTranslations = staticHash as Map<String, Any>
        val translatedStaticString = RenderValues.translator.resolve(templateParam, staticTranslations)
        writer.write(translatedStaticString)
    }
}
