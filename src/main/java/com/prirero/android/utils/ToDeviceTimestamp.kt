package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import o.`MediaBrowserCompat$CustomActionResultReceiver`
import o.AppComponents
import o.writeEmbeddedObject
import o.writeFieldId
import org.joda.time.DateTimeZone

internal class ToDeviceTimestamp : writeEmbeddedObject.AudioAttributesImplApi26Parcelizer {
    override fun read(fragment: writeFieldId.IconCompatParcelizer, scope: Any?, writer: Writer) {
        val stringWriter = StringWriter()
        fragment.write(stringWriter)
        var tsp = TimeUnit.SECONDS.toMillis(stringWriter.toString().toLong())

        if (`MediaBrowserCompat$CustomActionResultReceiver`.AudioAttributesCompatParcelizer()) {
            //Apply the event time zone offset
            val templateEvent = AppComponents.repository.activeEvent
            tsp += templateEvent.timeZone.getOffset(tsp)
            //Remove the device time zone offset
            val def = DateTimeZone.forID(TimeZone.getDefault().id)
            tsp -= def.getOffset(tsp)
        }

        writer.write(TimeUnit.MILLISECONDS.toSeconds(tsp).toString())
    }
}
