package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import o.TemplateRenderer
import o.Logger
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template

/**
 * #prirero.eval hands the fragment's output to the template helper
 * together with a new RenderValues built from the given values.
 */
internal class Eval : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        try {
            val stringWriter = StringWriter()
            fragment.execute(stringWriter)
            val unsafeTemplate = stringWriter.toString()
            val renderValues = RenderValues(fragment.context() as Map<String, Any?>?)
            val result = TemplateRenderer.render(unsafeTemplate, renderValues)
            writer.write(result)
        } catch (e: Exception) {
            Logger.warn(RenderValues.TAG, " :: #prirero.eval failed: unable to execute template from: $fragment", e)
        }

    }
}
