package o

import android.content.Context
import org.joda.time.tz.Provider
import org.joda.time.tz.ZoneInfoProvider

/**
 * The time zone data Joda-Time reads, for App's start. The zone files come with the joda-time
 * library itself; the context is the app whose start asks for them.
 */
class TimeZoneDataProvider(context: Context) : Provider by ZoneInfoProvider("org/joda/time/tz/data", context.classLoader)
