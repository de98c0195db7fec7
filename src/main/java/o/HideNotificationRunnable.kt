package o

import android.view.View

/**
 * Hides the view held by mRl; write must still be non-null when this runs.
 */
class HideNotificationRunnable(private val mRl: InAppNotificationDecorator) : Runnable {

    override fun run() {
        mRl.bottomSheetLayout.visibility = View.GONE
    }
}
