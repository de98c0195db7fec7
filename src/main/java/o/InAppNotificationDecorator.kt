/*
 * Styles and wires up an in-app notification bottom sheet by finding child views by tag inside
 * bottomSheetLayout and changing them in place. withStyle, withApp and withTimeout return this so
 * the calls can be chained. withApp stores the action and installs a click listener built from
 * this decorator, while withTimeout and reset post runnables to the layout.
 */
package o

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView
import o.DeleteNoteClickListener as JsonStringEncoder

class InAppNotificationDecorator(inAppNotificationView: InAppNotificationView) : InAppNotificationContract.Builder {

    @JvmField
    val bottomSheetLayout: ViewGroup = inAppNotificationView.bottomSheetLayout
    @JvmField
    internal val bottomSheetBehavior: BottomSheetBehavior<View> = inAppNotificationView.bottomSheetBehavior
    /**
     * Set by withApp; it stays null until then, or when null is passed.
     */
    @JvmField
    internal var action: AppScriptInfo? = null

    /**
     * Every tagged view looked up here must exist and have the cast type, because a null or
     * mismatched view makes the cast throw.
     */
    override fun withStyle(bitmap: Bitmap?, style: InAppNotificationStyle): InAppNotificationContract.Builder {
        (bottomSheetLayout.findViewWithTag<View>("inAppNotificationImageTag") as ImageView)
                .setImageBitmap(bitmap)
        val iconColor = style.iconColor
        // With SRC_IN the resolved color paints only the image's non-transparent pixels; a null or
        // empty iconColor skips the filter call.
        if (!iconColor.isNullOrEmpty()) {
            (bottomSheetLayout.findViewWithTag<View>("inAppNotificationImageTag") as ImageView)
                    .setColorFilter(
                            ThemeHelper.instanceSync
                                    .colorOrDefault(
                                            iconColor,
                                            android.R.color.white
                                    ), PorterDuff.Mode.SRC_IN
                    )
        }

        // The title and subtitle both get the same textColor, with android.R.color.white passed as
        // the fallback resource.
        val textColor = style.textColor
        (bottomSheetLayout.findViewWithTag<View>("inAppNotificationTitleTag") as TextView)
                .setTextColor(
                        ThemeHelper.instanceSync
                                .colorOrDefault(
                                        textColor, android.R.color.white
                                )
                )
        (bottomSheetLayout.findViewWithTag<View>("inAppNotificationSubtitleTag") as TextView)
                .setTextColor(
                        ThemeHelper.instanceSync
                                .colorOrDefault(
                                        textColor, android.R.color.white
                                )
                )

        // Sets a tint list rather than a new background, so the container keeps its drawable and
        // only its tint changes.
        val backgroundColor = style.backgroundColor
        (bottomSheetLayout.findViewWithTag<View>("inAppNotificationContainerTag") as RelativeLayout)
                .backgroundTintList = ColorStateList.valueOf(
                ThemeHelper.instanceSync
                        .colorOrDefault(
                                backgroundColor,
                                android.R.color.white
                        )
        )

        return this
    }

    override fun withApp(action: AppScriptInfo?): InAppNotificationContract.Builder {
        this.action = action
        (bottomSheetLayout.findViewWithTag<View>("inAppNotificationContainerTag") as RelativeLayout)
                .setOnClickListener(JsonStringEncoder(this))
        return this
    }

    override fun withTimeout(l: Long): InAppNotificationContract.Builder {
        // A zero timeout schedules nothing; for example, 3000 posts NotificationTimeoutRunnable to
        // run about 3000 ms later on the layout's thread.
        if (l != 0L) {
            bottomSheetLayout.postDelayed(NotificationTimeoutRunnable(this), l)
        }

        return this
    }

    override fun reset() {
        // Visibility changes at once, while ExpandBannerRunnable is posted to run 500 ms later.
        bottomSheetLayout.visibility = View.VISIBLE
        bottomSheetLayout.postDelayed(ExpandBannerRunnable(this), 500)
    }
}
