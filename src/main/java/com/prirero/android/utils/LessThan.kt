package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import o.TemplateRenderer
import o.Logger
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template

/**
 * Renders the section body as "left|right1|right2...->whenTrue|otherwise". It writes the first
 * result if the left value, parsed as a Float, is below any right value, and the second otherwise.
 * A pair that fails to parse is logged and counts as a miss. Other errors, such as a missing "->",
 * are logged and nothing is written.
 */
internal class LessThan : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        try {
            val stringWriter = StringWriter()
            fragment.execute(stringWriter)
            val unsafeTemplate = stringWriter.toString()
            val unsafeParts = unsafeTemplate.split("->".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val unsafeFirstPart = unsafeParts[0]
            val safeConditionParts = unsafeFirstPart.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val unsafeSecondPart = unsafeParts[1]
            val safeResultParts = unsafeSecondPart.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val safeDefaultTrue = TemplateRenderer.render(safeResultParts[0], this)
            val safeDefaultFalse = if (safeResultParts.size > 1) TemplateRenderer.render(safeResultParts[1], this) else ""

            // Starts as the otherwise result; the first right value above left switches it and
            // ends the loop. For example, "5|3|7->low|high" fails 5<3, passes 5<7 and writes low.
            var safeError = safeDefaultFalse
            // The first value is compared with each following one
            for (conditionIndex in 1..safeConditionParts.size - 1) {
                // Left is rendered again on each pass. With no right value the loop is skipped and
                // the otherwise result stands.
                val safeLeft = TemplateRenderer.render(safeConditionParts[0], this)
                val safeRight = TemplateRenderer.render(safeConditionParts[conditionIndex], this)

                try {
                    if (java.lang.Float.parseFloat(safeLeft) < java.lang.Float.parseFloat(safeRight)) {
                        safeError = safeDefaultTrue
                        break
                    }
                } catch (e: NumberFormatException) {
                    Logger.log(RenderValues.TAG, "Unable to parse number: $e")
                }

            }

            writer.write(safeError)
        } catch (e: Exception) {
            Logger.log(RenderValues.TAG,
                    " :: #prirero.less_than failed: unable to execute template from: $fragment")
        }

    }
}
