/*
 * Reads the rendered body as Unix seconds and writes the start of that day in the device's default
 * time zone, again in seconds. Failures are logged and nothing is written.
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

/**
 * Timestamp for the start of the given day in the device time zone
 */
internal class DayStartTimestamp : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        try {
            val stringWriter = StringWriter()
            fragment.execute(stringWriter)
            val timestamp = stringWriter.toString().toInt()
            // Multiplying the Int by 1000L widens to Long, so the millisecond value cannot
            // overflow.
            val dt = DateTime(
                    timestamp * 1000L,
                    DateTimeZone.forID(TimeZone.getDefault().id)
            )
            // The instant is cut back to the first moment of its local day, so 15:30 local becomes
            // 00:00 that same local day, then turned back into whole seconds.
            writer.write(((dt.withTimeAtStartOfDay().millis / 1000).toInt()).toString())
        } catch (e: Exception) {
            Logger.log(RenderValues.TAG, "daystartts failed: " + e.message)
        }

    }
}
