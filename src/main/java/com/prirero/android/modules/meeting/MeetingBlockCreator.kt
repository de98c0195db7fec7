/*
 * Fills and themes a meeting block view from a MeetingContent. setupBlockView runs the superclass
 * setup first. It then writes the title, location, date and time rows through
 * ViewHolder.setRowText, which hides empty rows. It maps the status string onto MeetingStatusType
 * to tint and draw the status icon, and builds a fresh ParticipantsRowView of avatars that
 * replaces whatever the participants container held. Remote avatars are added by image-loader
 * callbacks that change counters on that shared row view, possibly after the row is already in the
 * container. themeBlockView applies the title text style and background from the block directives.
 */
package com.prirero.android.modules.meeting

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.grainger.nssm2020.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.meeting.data.MeetingContent
import com.prirero.android.modules.meeting.data.MeetingParticipant
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import o.App
import o.CameraHelper as BitmapUtils
import o.getWidth as CircleImageView
import o.GlideImageLoader as ImageLoader
import o.ParticipantsRowView
import org.joda.time.DateTime

class MeetingBlockCreator : NewBlockCreator<MeetingContent, MeetingBlockCreator.ViewHolder>() {

    override fun setupBlockView(): MeetingBlockCreator {
        super.setupBlockView()

        val context = App.instance

        viewHolder.titleView?.text = blockContent.title
        // The circle drawable is only the shape; updateStatusImage later colors it through
        // backgroundTintList.
        viewHolder.iconView.background = context.resources.getDrawable(R.drawable.circle, null)

        viewHolder.setRowText(blockContent.location, R.id.locationLinearLayout, R.id.locationTextView)

        viewHolder.setRowText(getDateFormatted(blockContent), R.id.dateLinearLayout, R.id.dateTextView)

        viewHolder.setRowText(getStartAndEndTimeFormatted(blockContent), R.id.timeLinearLayout, R.id.timeTextView)

        // The match ignores case, so a status of "Maybe" picks MAYBE, while a null or unrecognized
        // status falls back to UNKNOWN.
        val statusType = MeetingStatusType.values().firstOrNull { meetingStatus ->
            MeetingStatusType.labelOf(meetingStatus).equals(blockContent.status, ignoreCase = true)
        } ?: MeetingStatusType.UNKNOWN


        updateStatusImage(statusType)

        // A new row view is built on every setup call, and updateParticipantsContainerLayout swaps
        // it in for the previous one.
        val participantsRowView = ParticipantsRowView(context)

        addParticipantsAvatar(participantsRowView, blockContent.participants)


        return this
    }


    // The first argument is a color resource id
    fun updateStatusImage(meetingStatusType: MeetingStatusType) {
        // UNKNOWN reaches the else branch and gets the same tint and icon as MAYBE.
        when (meetingStatusType) {
            MeetingStatusType.YES -> {
                setBackgroundTintAndImageDrawable(R.color.status_yes, R.drawable.ic_check)
            }
            MeetingStatusType.MAYBE -> {
                setBackgroundTintAndImageDrawable(R.color.status_maybe, R.drawable.ic_question_mark)
            }
            MeetingStatusType.NO -> {
                setBackgroundTintAndImageDrawable(R.color.status_no, R.drawable.ic_cross)
            }
            else -> setBackgroundTintAndImageDrawable(R.color.status_maybe, R.drawable.ic_question_mark)
        }
    }

    fun setBackgroundTintAndImageDrawable(backgroundColor: Int, drawableRes: Int) {
        val context = App.instance

        // backgroundColor is a color resource id, resolved here to a color value before it becomes
        // the tint.
        viewHolder.iconView?.backgroundTintList = ColorStateList.valueOf(context.resources.getColor(backgroundColor))
        viewHolder.iconView?.setImageDrawable(context.resources.getDrawable(drawableRes, null))
    }

    fun getStartAndEndTimeFormatted(blockContent: MeetingContent): String? {
        // Both times are epoch seconds and must be positive, otherwise the result is null and
        // setRowText hides the time row. Hours and minutes come from DateTime in the default time
        // zone, so a meeting from 9:05 to 10:30 local time gives "09:05 - 10:30".
        return blockContent.takeIf { it.startTime > 0 && it.endTime > 0 }?.let { meetingContent ->
            val startTimeDateTime = DateTime(TimeUnit.SECONDS.toMillis(meetingContent.startTime))
            val endTimeDateTime = DateTime(TimeUnit.SECONDS.toMillis(meetingContent.endTime))

            "${formatTime(startTimeDateTime.hourOfDay, startTimeDateTime.minuteOfHour)} - "+
            formatTime(endTimeDateTime.hourOfDay, endTimeDateTime.minuteOfHour)
        }
    }


    fun getDateFormatted(blockContent: MeetingContent): String? {
        // Only startTime is needed here; it is formatted with the LONG date style of the default
        // locale, and a non-positive value yields null so the date row is hidden.
        return blockContent.takeIf { it.startTime > 0 }?.let { meetingContent ->
            DateFormat.getDateInstance(DateFormat.LONG)
                    .format(Date(TimeUnit.SECONDS.toMillis(meetingContent.startTime)))

        }
    }


    fun formatTime(hours: Int, minutes: Int) : String {
        // Each field is zero-padded to two digits, so formatTime(9, 5) returns "09:05".
        return String.format("%02d:%02d", hours, minutes)
    }



    fun addParticipantsAvatar(participantsRowView: ParticipantsRowView, participants: List<MeetingParticipant>) {
        // Participants with an image URL get a remote avatar, falling back to one initial if
        // loading fails; participants with a blank URL get initials straight away.
        participants.forEach { participant ->
            if (participant.imageUrl.isNotBlank()) {
                ImageLoader.RemoteActionCompatParcelizer(participant.imageUrl, participantsRowView.context, Int.MIN_VALUE, Int.MIN_VALUE, object : ImageLoader.AudioAttributesCompatParcelizer() {
                    override fun onLoadingComplete(resource: Drawable?) {
                        val bitmap = BitmapUtils.drawableToBitmap(resource)

                        // loadedCount is shared by all callbacks for this row and rises only on
                        // successful loads. With six successful loads, the first four become
                        // avatars and showRemainingCount is called for the other two.
                        participantsRowView.loadedCount++

                        if (participantsRowView.loadedCount <= 4) {
                            val circleImageView = CircleImageView(participantsRowView.rowContext)

                            // A generated id keeps each avatar distinct inside the row, and
                            // imageId ends up holding the id of the last avatar added.
                            circleImageView.id = View.generateViewId()
                            circleImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                            circleImageView.layoutParams = participantsRowView.avatarLayoutParams()
                            circleImageView.borderWidth = 2.0f
                            circleImageView.setCornerRadius(30f)
                            circleImageView.setBorderColor(Color.WHITE)
                            // Let the background follow the rounded shape as well
                            if (!circleImageView.backgroundMutated) {
                                circleImageView.backgroundMutated = true
                                circleImageView.updateBackgroundAttrs(true)
                                circleImageView.invalidate()
                            }
                            circleImageView.setTileModeX(Shader.TileMode.CLAMP)
                            circleImageView.setTileModeY(Shader.TileMode.CLAMP)
                            circleImageView.setOval(true)

                            participantsRowView.imageId = circleImageView.id

                            circleImageView.setImageBitmap(bitmap)
                            participantsRowView.addView(circleImageView)
                        } else {
                            participantsRowView.showRemainingCount()
                        }
                    }

                    override fun onLoadingFailed(e: Exception?) {
                        // Failed loads do not raise loadedCount, so these fallback avatars are
                        // outside the four-avatar limit. Only the first character of name is used,
                        // without uppercasing, and "?" stands in for an empty name.
                        participantsRowView.addInitialAvatar(participant.name.firstOrNull()?.toString() ?: "?")
                    }
                })
            } else {
                participantsRowView.addInitialAvatar(getNameAndLastNameInitials(participant))
            }
        }

        // This runs right after the loop, so the row is placed before any callbacks that fire
        // later add their avatars to it.
        updateParticipantsContainerLayout(participantsRowView)

    }

    fun updateParticipantsContainerLayout(participantsRowView: ParticipantsRowView) {
        // Clearing first keeps repeated setups from stacking several participant rows.
        viewHolder.participantsContainer?.removeAllViews()
        viewHolder.participantsContainer?.addView(participantsRowView)
    }



    fun getNameAndLastNameInitials(participant: MeetingParticipant): String {
        // Given name "ana" and last name "lee", this returns "AL". With only a fullName of "bob",
        // it returns "B"; otherwise it returns "?".
        return if (participant.name.isNotBlank() && participant.lastName.isNotBlank()) {
            "${participant.name[0].uppercaseChar()}${participant.lastName[0].uppercaseChar()}"
        } else if (participant.fullName.isNotBlank()) {
            participant.fullName[0].uppercaseChar().toString()
        } else {
            "?"
        }
    }


    override fun themeBlockView(): MeetingBlockCreator {

        // The non-null assertion throws if the title view was not found.
        Themer.applyTextStyle("title", viewHolder.titleView!!, getBlockDirectives(), ContrastModeColor.Foreground1)

        Themer.applyBackground(viewHolder.blockView, getBlockDirectives(), ContrastModeColor.Background3)

        return this
    }

    class ViewHolder protected constructor(view: ViewGroup) : BlockCreator.BlockViewHolder(view) {
        lateinit var blockViewGroup: ViewGroup
        lateinit var iconView: ImageView
        lateinit var participantsContainer: LinearLayout
        override val blockTitleId get() = R.id.titleTextView

        init {
            blockViewGroup = view
            iconView = view.findViewById(R.id.statusImageView)
            participantsContainer = view.findViewById(R.id.participantsLinearLayout)
        }


        /**
         * Rows with text are shown; null or empty text makes the row INVISIBLE, which keeps its
         * layout space so the surrounding rows do not shift. The row id must exist in
         * blockViewGroup, since findViewById's result is used without a null check.
         */
        internal fun setRowText(text: String?, rowId: Int, textViewId: Int) {
            val linearLayoutRow: LinearLayout = blockViewGroup.findViewById(rowId)
            if (!text.isNullOrEmpty()) {


                val textView = linearLayoutRow.findViewById<TextView>(textViewId)
                textView.text = text
                linearLayoutRow.visibility = View.VISIBLE
            } else {
                linearLayoutRow.visibility = View.INVISIBLE
            }
        }


    }

}
