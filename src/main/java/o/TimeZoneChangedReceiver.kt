package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.TimeZone
import org.joda.time.DateTimeZone

/** Follows the device's time zone: on a TIMEZONE_CHANGED broadcast Joda-Time's default is reset. */
class TimeZoneChangedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val id = intent?.getStringExtra("time-zone") ?: TimeZone.getDefault().id
        try {
            DateTimeZone.setDefault(DateTimeZone.forID(id))
        } catch (e: IllegalArgumentException) {
            Logger.report(e)
        }
    }
}
