/*
 * Renders the section body as "value->ifNotEmpty|ifEmpty" and writes the first result unless the
 * value counts as empty. Both results go through TemplateRenderer.render before the test. Errors
 * such as a missing "->" are logged and nothing is written.
 */
package com.prirero.android.utils

import android.text.TextUtils
import java.io.StringWriter
import java.io.Writer
import o.TemplateRenderer
import o.Logger
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template

/**
 * Template permission checks for empty values. {{#prirero.notempty
 * "IDB.VARIABLE_NAME->DEFAULT_OUT_STRING|DEFAULT_ERROR_STRING"}}
 */
internal class NotEmpty : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        try {
            val stringWriter = StringWriter()
            fragment.execute(stringWriter)
            val unsafeTemplate = stringWriter.toString()
            val unsafeParts = unsafeTemplate.split("->".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val safeLookupValue = unsafeParts[0]

            val unsafeSecondPart = unsafeParts[1]
            val safeResultParts = unsafeSecondPart.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val safeDefaultNotEmpty = TemplateRenderer.render(safeResultParts[0], this)
            val safeDefaultEmpty = if (safeResultParts.size > 1) TemplateRenderer.render(safeResultParts[1], this) else ""

            // Empty means null or "", "[]", "{}" or the text null. So "Ann->Hi|none" writes Hi,
            // "null->Hi|none" writes none, and "[]->Hi" writes an empty string.
            val safeResult = if (TextUtils.isEmpty(safeLookupValue) || "" == safeLookupValue || "[]" == safeLookupValue || "{}" == safeLookupValue || "null" == safeLookupValue) safeDefaultEmpty else safeDefaultNotEmpty

            writer.write(safeResult)
        } catch (e: Exception) {
            Logger.log(RenderValues.TAG, " :: #prirero.notempty failed: unable to execute template from: $fragment")
        }

    }
}
