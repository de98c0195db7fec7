package o

import android.hardware.camera2.params.MeteringRectangle
import androidx.camera.core.FocusMeteringResult
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * The state of a running focus and metering action that CameraHelper's capture result listeners
 * check and complete: the regions asked for, the auto-focus progress, and the pending futures.
 */
class setLogo {
    /** The AF regions the running action asked for; focus is only tracked while it has some. */
    @JvmField
    var RemoteActionCompatParcelizer: Array<MeteringRectangle> = emptyArray()
    /** The AF, AE and AWB regions currently set on the requests. */
    @JvmField
    var AudioAttributesImplApi21Parcelizer: Array<MeteringRectangle> = emptyArray()
    @JvmField
    var AudioAttributesImplApi26Parcelizer: Array<MeteringRectangle> = emptyArray()
    @JvmField
    var `MediaBrowserCompat$ItemReceiver`: Array<MeteringRectangle> = emptyArray()
    /** The last AF state seen. */
    @JvmField
    var AudioAttributesImplBaseParcelizer: Int? = null
    /** Whether focus succeeded, and whether auto-focus has finished. */
    @JvmField
    var MediaDescriptionCompat = false
    @JvmField
    var `MediaBrowserCompat$MediaItem` = false
    /** Completed once the requests use the action's regions, with whether focus succeeded. */
    @JvmField
    var `MediaSessionCompat$QueueItem`: CallbackToFutureAdapter.Completer<FocusMeteringResult>? = null
    /** Completed once a cancel has reached the requests. */
    @JvmField
    var `MediaSessionCompat$ResultReceiverWrapper`: CallbackToFutureAdapter.Completer<Void>? = null

    companion object {
        /** Whether a request's regions match the expected ones; null and empty count as the same. */
        @JvmStatic
        fun RemoteActionCompatParcelizer(requested: Array<MeteringRectangle>?, expected: Array<MeteringRectangle>?): Boolean =
            (requested ?: emptyArray()).contentEquals(expected ?: emptyArray())
    }
}
