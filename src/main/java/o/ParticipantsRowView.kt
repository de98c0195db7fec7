package o

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.grainger.nssm2020.R

/**
 * The meeting block's row of participant avatars: each avatar overlaps the one before it (the
 * one whose id is [imageId]), participants past the fourth loaded image show as a "+N" count.
 */
class ParticipantsRowView(val rowContext: Context) : RelativeLayout(rowContext) {
    /** Avatars whose image has loaded so far. */
    var loadedCount = 0

    /** Id of the most recently added avatar, the one the next is placed after. */
    var imageId = View.NO_ID

    private var remainingCount = 0
    private var remainingView: TextView? = null
    private val avatarSize = (30 * resources.displayMetrics.density).toInt()

    /** Places a new avatar right of the last one, overlapping it by a third. */
    fun avatarLayoutParams(): LayoutParams = LayoutParams(avatarSize, avatarSize).apply {
        if (imageId != View.NO_ID) {
            addRule(RIGHT_OF, imageId)
            marginStart = -avatarSize / 3
        }
    }

    /** Adds a round avatar showing [initials] (a participant without an image). */
    fun addInitialAvatar(initials: String) {
        val avatar = roundLabel(initials)
        imageId = avatar.id
        addView(avatar)
    }

    /** Counts one more participant beyond the shown avatars, in a "+N" label after them. */
    fun showRemainingCount() {
        remainingCount++
        val label = remainingView ?: roundLabel("").also {
            remainingView = it
            imageId = it.id
            addView(it)
        }
        label.text = "+$remainingCount"
    }

    private fun roundLabel(text: String) = TextView(rowContext).apply {
        id = View.generateViewId()
        layoutParams = avatarLayoutParams()
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.circle)
        setTextColor(Color.WHITE)
        this.text = text
    }
}
