/*
 * Lays out a horizontal row of round 32dp letter icons, each after the first shifted 12dp onto its
 * neighbour. addInitials bumps the shared count, which iconParams reads for the margin and
 * updateOverflowIcon for its label. createImageView keeps the newest icon's id, so from the fifth
 * entry on the fourth icon is redrawn as a "+N" counter. The nested BatteryInfo reads the battery
 * broadcast once and reduces it to a three-level charge state.
 */
package o

import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.BatteryManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

class InitialsRowView(val hostContext: Context) : LinearLayout(hostContext) {
    var imageViewId = -1
    var count = 0

    init {
        id = View.generateViewId()
        // Both -2 values are WRAP_CONTENT, so the row sizes itself to its icons.
        layoutParams = LayoutParams(-2, -2)
        orientation = HORIZONTAL
    }

    fun addInitials(initials: String) {
        // Incrementing first means iconParams sees 1 for the first icon and the overflow label
        // sees the new total.
        count++
        // past four entries the last icon turns into a "+N" counter instead of adding more
        if (count > 4) {
            // On the fifth call count is 5, so the fourth icon reads "+2", standing for itself and
            // the new entry.
            updateOverflowIcon()
        } else {
            createImageView().apply {
                setImageDrawable(
                    TextDrawable.builder().beginConfig()
                        .width((Resources.getSystem().getDisplayMetrics().density * 32.0f).toInt())
                        .height((Resources.getSystem().getDisplayMetrics().density * 32.0f).toInt())
                        .toUpperCase().endConfig()
                        .buildRound(initials, randomColor())
                )
                addView(this)
            }
        }
    }

    fun updateOverflowIcon() {
        val icon = findViewById<ImageView>(imageViewId)

        // randomColor runs again, so the counter changes color on each update.
        val drawable = TextDrawable.builder().beginConfig()
            .width((Resources.getSystem().getDisplayMetrics().density * 32.0f).toInt())
            .height((Resources.getSystem().getDisplayMetrics().density * 32.0f).toInt())
            .toUpperCase().endConfig()
            .buildRound("+" + (count - 3), randomColor())

        icon?.setImageDrawable(drawable)
    }

    private fun createImageView(): ImageView {
        return ImageView(hostContext).apply {
            id = View.generateViewId()
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = iconParams()
            // Remembering the newest id lets later overflow updates find this icon.
            imageViewId = id
        }
}

    fun iconParams(): LayoutParams {
        // Converts 32dp to pixels with the system density, e.g. density 2.0 gives 64px; toInt
        // truncates fractions.
        val params = LayoutParams(
            (Resources.getSystem().getDisplayMetrics().density * 32.0f).toInt(),
            (Resources.getSystem().getDisplayMetrics().density * 32.0f).toInt()
        )
        // every icon but the first overlaps its predecessor
        if (count != 1) params.leftMargin = (Resources.getSystem().getDisplayMetrics().density * -12.0f).toInt()
        return params
    }


    companion object {
        // random color from the shared MATERIAL palette
        private fun randomColor(): Int {
            return ColorGenerator.MATERIAL.randomColor
        }
    }

    class BatteryInfo private constructor(val level: Float?, private val charging: Boolean) {

        fun chargeState(): Int {
            // Yields 1 when not charging or the level is unknown, 2 while charging below 0.99, and
            // 3 at 0.99 or above; a charging level of 0.985 gives 2.
            return if (!charging || level == null) 1 else {
                if (level < 0.99) 2
                else 3
            }
        }

        companion object {
            fun fromContext(context: Context): BatteryInfo {
                var level: Float? = null
                var charging = false
                try {
                    // A null receiver only fetches the sticky battery intent; if none is returned,
                    // level stays null and charging false.
                    context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let { initialStatus ->
                        val status = initialStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                        // A full battery on power also counts as charging.
                        charging = status != -1 && (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL)
                        val currentBatteryLevel = initialStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                        val maxBatteryLevel = initialStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                        if (currentBatteryLevel != -1 && maxBatteryLevel != -1) {
                            // Level is a fraction of the scale, e.g. 45 out of 100 gives 0.45.
                            level = currentBatteryLevel.toFloat() / maxBatteryLevel.toFloat()
                        }

                    }
                } catch (e: java.lang.IllegalStateException) {
                    // After an IllegalStateException the defaults survive: level null and not
                    // charging.
                    LogUtil.writeData()
                }
                return BatteryInfo(level, charging)
            }
        }
    }
}
