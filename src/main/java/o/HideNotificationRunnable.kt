package o

import android.view.View

/**
 * Hides the in-app notification's bottom sheet, which mRl must still hold when this runs.
 */
class HideNotificationRunnable(private val mRl: InAppNotificationDecorator) : Runnable {

    override fun run() {
        mRl.bottomSheetLayout.visibility = View.GONE
    }
}
