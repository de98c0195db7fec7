/*
 * Renders the section body as "left|right1|right2...->whenEqual|otherwise". The left value is
 * compared case-insensitively with each right value, and the first mismatch selects the second
 * result. If every right value matches, or there is none, the first result is written. Errors such
 * as a missing "->" are logged and nothing is written.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import o.TemplateRenderer
import o.Logger
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template

internal class EqualsTo : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        try {
            val stringWriter = StringWriter()
            fragment.execute(stringWriter)
            val unsafeTemplate = stringWriter.toString()
            val unsafeParts = unsafeTemplate.split("->".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val unsafeFirstPart = unsafeParts[0]
            // Without dropLastWhile, trailing empty pieces are kept: "a|->y|n" compares a with an
            // empty string and writes n.
            val safeConditionParts = unsafeFirstPart.split("\\|".toRegex()).toTypedArray()

            val unsafeSecondPart = unsafeParts[1]
            val safeResultParts = unsafeSecondPart.split("\\|".toRegex()).toTypedArray()

            val safeDefaultTrue = TemplateRenderer.render(safeResultParts[0], this)
            val safeDefaultFalse = if (safeResultParts.size > 1) TemplateRenderer.render(safeResultParts[1], this) else ""

            var granted = safeDefaultTrue
            for (conditionIndex in 1..safeConditionParts.size - 1) {
                val safeLeft = TemplateRenderer.render(safeConditionParts[0], this)
                val safeRight = TemplateRenderer.render(safeConditionParts[conditionIndex], this)
                // For example, "a|A|a->y|n" writes y, and "a|a|b->y|n" stops at b and writes n.
                if (safeLeft != null && !safeLeft.equals(safeRight, ignoreCase = true)) {
                    granted = safeDefaultFalse
                    break
                }
            }
            writer.write(granted)
        } catch (e: Exception) {
            Logger.log(RenderValues.TAG,
                    " :: #prirero.equals_to failed: unable to execute template from: $fragment")
        }

    }
}
