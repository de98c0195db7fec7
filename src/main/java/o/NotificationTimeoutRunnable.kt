package o

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Runs the step on mRl, then hides its view 500 ms later through HideNotificationRunnable.
 */
class NotificationTimeoutRunnable(private val mRl: InAppNotificationDecorator) : Runnable {

    override fun run() {
        mRl.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // hide the view again after a short delay
        mRl.bottomSheetLayout.postDelayed(HideNotificationRunnable(mRl), 500L)
    }
}
