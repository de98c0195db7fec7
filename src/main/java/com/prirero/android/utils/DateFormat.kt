/*
 * Renders the section body, reads its last comma-separated piece as Unix seconds and everything
 * before it as a Joda-Time pattern, and writes the formatted date. Any failure, such as a
 * non-numeric timestamp or a bad pattern, is reported and nothing is written.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.util.Date
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template
import o.Logger
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * #datefmt: formats the last comma-separated value, a timestamp in seconds,
 * with the pattern given before it.
 */
internal class DateFormat : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        try {
            val stringWriter = StringWriter()
            fragment.execute(stringWriter)
            val key = stringWriter.toString()
            val parts = key.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var format = parts[0]
            val timestamp = parts[parts.size - 1]

            // Commas inside the pattern were split too, so the middle pieces are joined back. For
            // example, "d, MMM,0" splits into d, " MMM" and 0, and the format becomes "d, MMM".
            if (parts.size > 2) {
                for (i in 1..parts.size - 2) {
                    format += "," + parts[i]
                }
            }

            val d = DateTime(Date(java.lang.Long.parseLong(timestamp) * 1000))
            writer.write(DateTimeFormat.forPattern(format).print(d))
        } catch (e: Exception) {
            Logger.report(e)
        }

    }
}
