/*
 * Shifts a Unix-seconds value from the active event's time zone to the device's by adding the
 * event offset and removing the device offset. The result is written in seconds.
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

internal class ToDeviceTimestamp : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        val stringWriter = StringWriter()
        fragment.execute(stringWriter)
        var tsp = TimeUnit.SECONDS.toMillis(stringWriter.toString().toLong())

        // With no timeZoneName the value passes through unchanged.
        if (AppComponents.repository.activeEvent.timeZoneName != null) {
            //Apply the event time zone offset
            val templateEvent = AppComponents.repository.activeEvent
            tsp += templateEvent.timeZone.getOffset(tsp)
            //Remove the device time zone offset
            val def = DateTimeZone.forID(TimeZone.getDefault().id)
            // Example: with the event at UTC+2 and the device at UTC-5, 0 becomes 0 + 7200000 +
            // 18000000 ms, which is written as 25200.
            tsp -= def.getOffset(tsp)
        }

        writer.write(TimeUnit.MILLISECONDS.toSeconds(tsp).toString())
    }
}
