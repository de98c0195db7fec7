/*
 * Shifts a Unix-seconds value from the device's time zone back to the active event's by removing
 * the event offset and adding the device offset. The result is written in seconds.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template
import o.AppComponents
import org.joda.time.DateTimeZone

/**
 * #toeventts
 */
internal class ToEventTimestamp : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        val stringWriter = StringWriter()
        fragment.execute(stringWriter)
        // toInt rejects values outside the Int range with an uncaught NumberFormatException.
        var tsm = TimeUnit.SECONDS.toMillis(stringWriter.toString().toInt().toLong())
        if (AppComponents.repository.activeEvent.timeZoneName != null) {
            //Remove the event time zone offset
            val templateEvent = AppComponents.repository.activeEvent
            tsm -= templateEvent.timeZone.getOffset(tsm)
            //Apply the device time zone offset
            val def = DateTimeZone.forID(TimeZone.getDefault().id)
            // With the same zones as the opposite helper, 25200 s becomes 25200000 - 7200000 -
            // 18000000 = 0, undoing that shift.
            tsm += def.getOffset(tsm)
        }
        writer.write(TimeUnit.MILLISECONDS.toSeconds(tsm).toString())
    }
}
