/*
 * Defines a timed analytics event named nav_evt whose NavProperty carries the value
 * open_source_info.
 */
package o

import com.prirero.android.utils.analytics.properties.NavProperty

class NonBlockingJsonParserBase : TimedEvent("nav_evt") {
    init {
        val property = NavProperty()
        property.AudioAttributesImplApi21Parcelizer = "open_source_info"
        super.setProperties(property as AnalyticsProperties)
    }
}
