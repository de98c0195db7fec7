/*
 * Reads the rendered body as Unix seconds, places it in the device's default time zone and writes
 * it with RenderValues.shortPattern, the locale's short date-and-time pattern.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Formats with the locale's short date and time pattern
 */
internal class DayMonthTime : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        val stringWriter = StringWriter()
        fragment.execute(stringWriter)
        // There is no try here, so a body that is not a whole number throws NumberFormatException
        // out of execute.
        val seconds = stringWriter.toString().toLong()
        val dt = DateTime(
                seconds * 1000L,
                DateTimeZone.forID(TimeZone.getDefault().id)
        )
        writer.write(DateTimeFormat.forPattern(RenderValues.shortPattern).print(dt))
    }
}
