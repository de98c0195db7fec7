/*
 * Renders the section body and splits it at "->" into a value to check and a "|"-separated pair of
 * results. It writes the first result when the value counts as empty and the second otherwise.
 * Both result pieces go through TemplateRenderer.render before the test. Any exception, such as a
 * body with no "->", is logged and nothing is written.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import o.TemplateRenderer
import o.Logger
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template

/**
 * Template permission checks for empty values. {{#prirero.empty
 * "IDB.VARIABLE_NAME->DEFAULT_OUT_STRING|DEFAULT_ERROR_STRING"}}
 */
internal class Empty : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        try {
            val stringWriter = StringWriter()
            fragment.execute(stringWriter)
            val unsafeTemplate = stringWriter.toString()
            val unsafeParts = unsafeTemplate.split("->".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val safeLookupValue: String = unsafeParts[0]

            val unsafeSecondPart = unsafeParts[1]
            val safeResultParts = unsafeSecondPart.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val safeDefaultEmpty = TemplateRenderer.render(safeResultParts[0], this)
            val safeDefaultNotEmpty = if (safeResultParts.size > 1) TemplateRenderer.render(safeResultParts[1], this) else ""

            // Empty means "", "[]", "{}" or the text null. So "[]->none|some" writes none,
            // "x->none|some" writes some, and "x->none" writes an empty string.
            val safeResult = if (safeLookupValue == null || "" == safeLookupValue || "[]" == safeLookupValue || "{}" == safeLookupValue || "null" == safeLookupValue)
                safeDefaultEmpty
            else
                safeDefaultNotEmpty
            writer.write(safeResult)
        } catch (e: Exception) {
            Logger.log(RenderValues.TAG,
                    " :: #prirero.empty failed: unable to execute template from: $fragment")
        }

    }
}
