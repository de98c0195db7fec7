package o

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Slides the in-app banner's bottom sheet fully in once it has been made visible.
 */
class ExpandBannerRunnable(private val decorator: InAppNotificationDecorator) : Runnable {

    override fun run() {
        decorator.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
