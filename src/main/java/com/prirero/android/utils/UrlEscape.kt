/*
 * Renders the section body and writes it form-encoded as UTF-8 by URLEncoder. On failure the
 * message is logged and an empty string is written.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.net.URLEncoder
import o.Logger
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template

internal class UrlEscape : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        val output = StringBuilder()
        try {
            val stringWriter = StringWriter()
            fragment.execute(stringWriter)
            val operator = stringWriter.toString()
            // Spaces become + rather than %20, so "a b&c" gives "a+b%26c".
            output.append(URLEncoder.encode(operator, "UTF-8"))
        } catch (e: Exception) {
            Logger.log(RenderValues.TAG, "urlescape failed: " + e.message)
        }

        writer.write(output.toString())
    }
}
