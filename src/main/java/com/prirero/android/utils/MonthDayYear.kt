/*
 * Reads the rendered body as Unix seconds and writes that date in the device's default time zone
 * as abbreviated month, two-digit day and four-digit year. Failures are logged and nothing is
 * written.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import o.Logger
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Format: Jan 23, 2015
 */
internal class MonthDayYear : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        try {
            val stringWriter = StringWriter()
            fragment.execute(stringWriter)
            // toInt limits input to the Int range; a larger value throws and is caught below.
            val timestamp = stringWriter.toString().toInt()
            val dt = DateTime(
                    timestamp * 1000L,
                    DateTimeZone.forID(TimeZone.getDefault().id)
            )
            // dd pads the day, so the 5th prints as 05. Month names follow Joda's default locale.
            writer.write(DateTimeFormat.forPattern("MMM dd, yyyy").print(dt))
        } catch (e: Exception) {
            Logger.log(RenderValues.TAG, "monthdayyear failed: " + e.message)
        }

    }
}
