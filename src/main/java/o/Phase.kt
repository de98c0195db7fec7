/*
 * Groups Start, Begun and Resumed phase markers; Begun and Resumed each keep the Start they came
 * from.
 */
package o

import com.google.common.collect.MapMakerInternalMap

interface Phase : CameraEvent, Event, MapMakerInternalMap.AudioAttributesImplApi21Parcelizer {
    class Start : Phase
    class Begun(val start: Start) : Phase
    class Resumed(val start : Start) : Phase
    companion object{
        fun beginTag(): String = "MessagingView"
        val tag : String = beginTag()
    }
}
