/*
 * Renders the section body and writes true or false. "1" gives true and "0" gives false. Anything
 * else goes through Boolean.parseBoolean, which is true only for "true" in any letter case, so
 * "yes" or " true" give false.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import o.Logger
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template

internal class JsonBoolean : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        try {
            val stringWriter = StringWriter()
            fragment.execute(stringWriter)
            val unsafeResult = stringWriter.toString()
            var boolVal = false
            try {
                boolVal = if (unsafeResult == "0") false else if (unsafeResult == "1") true else java.lang.Boolean.parseBoolean(unsafeResult)
            } catch (ignored: Exception) {

            }

            writer.write(java.lang.Boolean.toString(boolVal))
        } catch (e: Exception) {
            Logger.log(RenderValues.TAG, "jsonboolean failed with $fragment")
        }

    }
}
