package o

import android.hardware.camera2.params.MeteringRectangle
import androidx.camera.core.FocusMeteringResult
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * The state of a running focus and metering action that CameraHelper's capture result listeners
 * check and complete: the regions asked for, the auto-focus progress, and the pending futures.
 */
class FocusMeteringState {
    /** The AF regions the running action asked for; focus is only tracked while it has some. */
    @JvmField
    var actionAfRegions: Array<MeteringRectangle> = emptyArray()
    /** The AF, AE and AWB regions currently set on the requests. */
    @JvmField
    var currentAfRegions: Array<MeteringRectangle> = emptyArray()
    @JvmField
    var currentAeRegions: Array<MeteringRectangle> = emptyArray()
    @JvmField
    var currentAwbRegions: Array<MeteringRectangle> = emptyArray()
    /** The last AF state seen. */
    @JvmField
    var lastAfState: Int? = null
    /** Whether focus succeeded, and whether auto-focus has finished. */
    @JvmField
    var isFocusSuccessful = false
    @JvmField
    var isAutoFocusCompleted = false
    /** Completed once the requests use the action's regions, with whether focus succeeded. */
    @JvmField
    var runningActionCompleter: CallbackToFutureAdapter.Completer<FocusMeteringResult>? = null
    /** Completed once a cancel has reached the requests. */
    @JvmField
    var runningCancelCompleter: CallbackToFutureAdapter.Completer<Void>? = null

    companion object {
        /** Whether a request's regions match the expected ones; null and empty count as the same. */
        @JvmStatic
        fun regionsMatch(requested: Array<MeteringRectangle>?, expected: Array<MeteringRectangle>?): Boolean =
            (requested ?: emptyArray()).contentEquals(expected ?: emptyArray())
    }
}
