/*
 * Reads the rendered body as Unix seconds and writes its time of day in the device's default time
 * zone, using Joda's short time style for the default locale.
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

internal class ShortTime : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        val stringWriter = StringWriter()
        fragment.execute(stringWriter)
        // There is no try here, so non-numeric input throws out of execute.
        val seconds = stringWriter.toString().toLong()
        val st = DateTime(
                seconds * 1000L,
                DateTimeZone.forID(TimeZone.getDefault().id)
        )
        writer.write(DateTimeFormat.shortTime().print(st))
    }
}
