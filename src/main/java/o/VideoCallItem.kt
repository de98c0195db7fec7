/*
 * Describes one call participant. Audio, video and screen-share state come from the subscriber's
 * stream, or from the publisher when there is none. The item attaches whichever video view exists
 * to a container.
 */
package o

import android.opengl.GLSurfaceView
import android.view.ViewGroup

import com.opentok.android.Publisher
import com.opentok.android.Stream
import com.opentok.android.Subscriber

/**
 * The publisher default is read from the coordinator once, when the item is built.
 */
data class VideoCallItem(val userId: String, val userName: String, val subscriber: Subscriber? = null, val coordinator: CallCoordinator = AppComponents.videoCallCoordinator, private val publisher: Publisher? = coordinator.publisher.value, private val fakeId: Int = 0) {
    val hasSubscriber = subscriber != null
    val displayName: String = CallCoordinator.initials(userName)

    val isScreenShare: Boolean
        get() = Stream.StreamVideoType.StreamVideoTypeScreen == subscriber?.stream?.streamVideoType

    val videoTypeLabel: String
        get() = if (isScreenShare) {
            "VideoCallCoordinator.SCREEN_SHARE"
        } else {
            // A screen share gets a fixed label. Otherwise the label is userId when there is a
            // subscriber, and fakeId otherwise, which is "0" by default.
            if (hasSubscriber) userId else fakeId.toString()
        }

    /**
     * The subscriber's stream decides; with no subscriber or stream the publisher's flag is used,
     * and false if neither exists.
     */
    val hasAudio: Boolean
        get() = subscriber?.stream?.hasAudio() ?: publisher?.publishAudio ?: false

    val hasVideo: Boolean
        get() = subscriber?.stream?.hasVideo() ?: publisher?.publishVideo ?: false

    fun attachTo(view: ViewGroup, overlay: Boolean = false) {
        try {
            val videoView = subscriber?.view ?: publisher?.view

            if (videoView != null) {
                (videoView as? GLSurfaceView)?.setZOrderMediaOverlay(false)

                // Media overlay is off while attaching, then set to the requested value.
                with(ViewExtensions) { videoView.attachTo(view) }

                (videoView as? GLSurfaceView)?.setZOrderMediaOverlay(overlay)
            }
        } catch (ex: Exception) {
            Logger.report(ex)
        }
    }

    companion object {
        @JvmStatic
        fun attachTo(item: VideoCallItem, view: ViewGroup) {
            item.attachTo(view)
        }
    }


}
