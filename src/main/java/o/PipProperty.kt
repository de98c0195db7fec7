/*
 * Holds the duration, state and optional analytics parameters of a picture-in-picture property,
 * plus an options holder.
 */
package o

import com.prirero.android.utils.analytics.events.PictureInPictureEvent

/**
 * Equality and hashCode come from the three mutable constructor properties.
 */
data class PipProperty(
        var duration: Long,
        var state: PictureInPictureEvent.State,
        var analyticsParams: Map<String, Any>?
) : BaseProperty() {

    /**
     * id is supplied by the caller; priority starts at 4 unless changed.
     */
    class Options(var id: Int) {
        var priority: Int = 4
    }
}
