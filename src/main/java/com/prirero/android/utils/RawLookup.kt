/*
 * Renders the section body and writes what RenderValues.translator.translate returns for that
 * text. Nothing here catches a failure, so it propagates out of execute.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template

internal class RawLookup : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        val stringWriter = StringWriter()
        fragment.execute(stringWriter)
        val templateParam = stringWriter.toString()

        writer.write(RenderValues.translator.translate(templateParam))
    }
}
