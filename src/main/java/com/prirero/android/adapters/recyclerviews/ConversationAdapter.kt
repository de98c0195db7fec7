/*
 * Binds the rows of one conversation into a RecyclerView, sorting each row into a plain message, a
 * date divider, a system notice or a video-call event. For each position, onBindViewHolder looks
 * at the row and its two neighbours. setupViews fills the text, the sender-name header and the
 * time, and then themeView sets the bubble background, alignment, colours, margins and the
 * join-call button. Binding an unread row also marks it read through an app script taken from the
 * nav document. addMessage keeps the list in timestamp order, and lastItem returns its final row.
 */
package com.prirero.android.adapters.recyclerviews

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.grainger.nssm2020.R
import o.AppComponents
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import o.ConversationViewModel
import timber.log.Timber
import java.io.IOException
import java.util.HashMap

/**
 * participantsPidAndNames maps a pid to the name shown above incoming messages. contrastModeHelper
 * decides whether bubbles use theme contrast colours or plain white and black.
 */
class ConversationAdapter(
    navDocument: MessageNavDoc,
    private val viewModel: ConversationViewModel,
    private val participantsPidAndNames: Map<String, String>,
    private val contrastModeHelper: ContrastModeHelper = AppComponents.contrastModeHelper
) : RecyclerModelAdapter<ConversationRowInfo, ConversationAdapter.ConversationViewHolder>(navDocument) {

    companion object {
        const val READ_VALUE = "read"
        const val UNREAD_VALUE = "unread"

        /**
         * setupViews compares readStatus with UNREAD. markAsRead writes IN_PROGRESS before sending
         * its request, so rebinding the same row does not send the request again.
         */
        private const val UNREAD = "unread"
        private const val IN_PROGRESS = "in_progress"

        protected val TAG = "ConversationAdapter"
    }

    /**
     * Translation key for the label shown in place of the time while a message is still being
     * sent.
     */
    private val SENDING_KEY = "newmessage_nav.sending"

    // Pid of the current user in the active event, empty when no event is active.
    private val myPid: String
        get() {
            // Recomputed on each read, so isMessageMine always follows the current active event.
            // With no event the value is "", and only rows whose pid is empty then count as mine.
            return AppComponents.repository
                .takeIf { it.hasActiveEvent }
                ?.activeEvent?.pid ?: ""
        }

    class ConversationViewHolder(view: View) : RecyclerModelAdapter.ViewHolder(view) {
        val chatRow: ConstraintLayout = view.findViewById(R.id.chat_row)
        val body: TextView = view.findViewById(R.id.body)
        val time: TextView = view.findViewById(R.id.time)
        val button: MaterialButton = view.findViewById(R.id.join_video_chat)
        /**
         * Captured from the inflated layout when the holder is built. themeView can then restore
         * the size and colours on a recycled holder after a notification row has changed them.
         */
        val defaultTextSize: Float = body.textSize
        val defaultTextColors: ColorStateList = body.textColors

        init {
            // The label is translated once per holder, not on every bind.
            button.text = AppComponents.translator.translate("video_calls.labels.join")
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ConversationViewHolder {
        val view: View = LayoutInflater
            .from(viewGroup.context)
            .inflate(R.layout.row_conversation, viewGroup, false)
        return ConversationViewHolder(view)
    }

    override fun onBindViewHolder(conversationViewHolder: ConversationViewHolder, position: Int) {
        val conversationData = list[position]
        // At the first and last positions a fresh ConversationRowInfo serves as the neighbour.
        // Comparing pid and time with it decides the first row's name header and the last row's
        // time visibility.
        val previousConversationData =
            if (position == 0) ConversationRowInfo() else list[position - 1]
        val nextConversationData =
            if (position == lastPosition) ConversationRowInfo() else list[position + 1]

        setupViews(
            conversationViewHolder,
            conversationData,
            previousConversationData,
            nextConversationData
        )

        // distinctSpacing is true when the sender changes or either row is a notification.
        // themeView uses it only for the top margin of call-event rows.
        themeView(
            conversationViewHolder,
            conversationData,
            conversationData.pid != previousConversationData.pid
                || isNotification(conversationData)
                || isNotification(previousConversationData)
        )
    }

    fun themeView(
        conversationViewHolder: ConversationViewHolder,
        data: ConversationRowInfo,
        distinctSpacing: Boolean
    ) {
        // The base theming runs first, so the row-specific settings below are applied after it.
        super.themeView(conversationViewHolder, data)
        val directives = rowDirectives
        val textLayoutParams = conversationViewHolder.body.layoutParams as ConstraintLayout.LayoutParams
        val chatLayoutParams = conversationViewHolder.chatRow.layoutParams as ConstraintLayout.LayoutParams
        // Converts dp to px with the system density. For example, a density of 2.0 gives
        // paddingLarge 32 px and paddingSmall 16 px.
        val paddingLarge =
            (16 * Resources.getSystem().displayMetrics.density).toInt()
        val paddingSmall = (8 * Resources.getSystem().displayMetrics.density).toInt()

        // Holders are recycled, so each bind first resets the top margin, the compound drawable
        // and a left-aligned time. The branches below then change only what their row type needs.
        chatLayoutParams.topMargin = paddingSmall
        conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        conversationViewHolder.body.compoundDrawablePadding =
            (8 * Resources.getSystem().displayMetrics.density).toInt()
        (conversationViewHolder.time.layoutParams as? ConstraintLayout.LayoutParams)?.horizontalBias = 0.0f

        // Notification rows are centred and use 12 sp text, because the textSize setter takes sp.
        if (isNotification(data)) {
            chatLayoutParams.horizontalBias = 0.5f
            with(conversationViewHolder.body) {
                textSize = 12f
            }

            when {
                // A row reaches this branch only if it also has date or system text, since the
                // outer check requires one of them. The call-event test takes priority over both.
                isChatNotification(data) -> {
                    chatLayoutParams.topMargin =
                        if (distinctSpacing) paddingLarge else paddingSmall
                    // This sets the bubble and alignment by sender, so it replaces the centred
                    // bias set above with 1.0 or 0.0.
                    buildConversationMessage(
                        conversationViewHolder,
                        data,
                        chatLayoutParams
                    )
                    // The webcam icon is white on my bubble and black on others', matching the
                    // default text colours chosen in buildConversationMessage.
                    if (isMessageMine(data)) {
                        conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_webcam_white,
                            0,
                            0,
                            0
                        )
                    } else {
                        conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_webcam_black,
                            0,
                            0,
                            0
                        )
                    }
                    // The join button appears only on a callstart row, and only when the view
                    // model enables video calls and the row's call is active. setupViews has
                    // already hidden it for every other case.
                    val showButton = with(data) {
                        isChatStart(this) && viewModel.videoCallsEnabled && callActive
                    }
                    if (showButton) {
                        with(conversationViewHolder.button) {
                            visibility = View.VISIBLE
                        }
                    } else {
                        with(conversationViewHolder.button) {
                            visibility = View.GONE
                        }
                    }
                    conversationViewHolder.button.setOnClickListener {
                        viewModel.trigger.IconCompatParcelizer()
                    }
                }
                // A date divider has no bubble, gets the layout's default text colour back, uses
                // the large top margin and centres the time.
                isDateNotification(data) -> {
                    conversationViewHolder.chatRow.background = null
                    conversationViewHolder.body.setTextColor(conversationViewHolder.defaultTextColors)
                    chatLayoutParams.topMargin = paddingLarge
                    (conversationViewHolder.time.layoutParams as? ConstraintLayout.LayoutParams)?.horizontalBias =
                        0.5f
                }
                isSystemNotification(data) -> {
                    // A system notice is white text on the notification bubble shape, with the
                    // chat_notifications style applied on top from the row directives.
                    conversationViewHolder.body.setTextColor(Color.WHITE)
                    conversationViewHolder.chatRow.background = ContextCompat.getDrawable(
                        conversationViewHolder.itemView.context,
                        R.drawable.shape_chat_bubble_notification
                    )
                    Themer.applyTextStyle(
                        "chat_notifications",
                        conversationViewHolder.body,
                        directives, null
                    )
                }
            }
        } else {
            // defaultTextSize was read in px, so it is restored with COMPLEX_UNIT_PX. Passing it
            // to the plain sp setter would scale it a second time.
            conversationViewHolder.body.setTextSize(TypedValue.COMPLEX_UNIT_PX, conversationViewHolder.defaultTextSize)
            buildConversationMessage(
                conversationViewHolder,
                data,
                chatLayoutParams
            )
        }

        // Assigning the params back, rather than only changing them in place, makes the new
        // margins and biases take effect in the next layout pass.
        conversationViewHolder.body.layoutParams = textLayoutParams
        conversationViewHolder.chatRow.layoutParams = chatLayoutParams
        // The dimension comes from the item view's resources in px, and the fraction is dropped.
        val dimensionPixelSize = getResources(conversationViewHolder).getDimension(
            R.dimen.conversation_item_body_max_width
        )
        conversationViewHolder.body.maxWidth = dimensionPixelSize.toInt()
    }

    private fun buildConversationMessage(
        viewHolder: ConversationViewHolder,
        conversationData: ConversationRowInfo,
        chatLayoutParams: ConstraintLayout.LayoutParams
    ) {
        // setupViews has already set the text, so addLinks turns URLs, emails, phone numbers and
        // addresses in it into links straight away.
        viewHolder.body.setAutoLinkMask(Linkify.ALL)
        Linkify.addLinks(viewHolder.body, Linkify.ALL)
        // Any appearance other than Default counts as contrast mode. Both bubble kinds are then
        // tinted Background2, with Foreground1 text and Primary links; otherwise the colours are
        // white on mine and black on others'.
        val hasContrastMode = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default
        when (isMessageMine(conversationData)) {
            true -> {
                viewHolder.chatRow.background = ContextCompat.getDrawable(
                    viewHolder.itemView.context,
                    R.drawable.shape_chat_bubble_mine
                )?.apply {
                    if (hasContrastMode) {
                        setTint(contrastModeHelper.resolveColor(ContrastModeColor.Background2))
                    }
                }
                // White or Foreground1 theme color.
                viewHolder.body.setTextColor(
                    if (hasContrastMode) {
                        contrastModeHelper.resolveColor(ContrastModeColor.Foreground1)
                    } else {
                        ContextCompat.getColor(viewHolder.itemView.context, R.color.white)
                    }
                )
                // My messages sit at the right edge of the row.
                chatLayoutParams.horizontalBias = 1.0f
                viewHolder.body.setLinkTextColor(
                    if (hasContrastMode) {
                        contrastModeHelper.resolveColor(ContrastModeColor.Primary)
                    } else {
                        Color.WHITE
                    }
                )
            }
            false -> {
                viewHolder.chatRow.background = ContextCompat.getDrawable(
                    viewHolder.itemView.context,
                    R.drawable.shape_chat_bubble_others
                )?.apply {
                    if (hasContrastMode) {
                        setTint(contrastModeHelper.resolveColor(ContrastModeColor.Background2))
                    }
                }
                // Black or Foreground1 theme color.
                viewHolder.body.setTextColor(
                    if (hasContrastMode) {
                        contrastModeHelper.resolveColor(ContrastModeColor.Foreground1)
                    } else {
                        ContextCompat.getColor(viewHolder.itemView.context, R.color.black)
                    }
                )
                // Other participants' messages sit at the left edge.
                chatLayoutParams.horizontalBias = 0.0f
                viewHolder.body.setLinkTextColor(
                    if (hasContrastMode) {
                        contrastModeHelper.resolveColor(ContrastModeColor.Primary)
                    } else {
                        Color.BLACK
                    }
                )
            }
        }
    }

    /**
     * This uses the item view's context, because Resources.getSystem() cannot resolve the app's
     * own dimension resources.
     */
    fun getResources(conversationViewHolder: ConversationViewHolder): Resources {
        return conversationViewHolder.itemView.context.resources
    }

    fun setupViews(
        conversationViewHolder: ConversationViewHolder,
        data: ConversationRowInfo,
        previousData: ConversationRowInfo,
        nextData: ConversationRowInfo
    ) {
        // Only UNREAD rows trigger the request. A failure is logged and binding carries on.
        if (data.readStatus == UNREAD) {
            try {
                markAsRead(data)
            } catch (e: IOException) {
                Timber.e(e)
            }
        }

        with(conversationViewHolder.button) {
            visibility = View.GONE
        }

        val isMyMessage = isMessageMine(data)
        // A new sender block starts when the pid differs from the previous row or the previous row
        // was a notification. For example, a second consecutive message from the same pid gets no
        // name header, while one after a date divider gets it again.
        val isRecipientChanged =
            data.pid != previousData.pid
                || isNotification(previousData)
        val isRecipientChangeEffectiveHere =
            isRecipientChanged
                && !isNotification(data)

        val isNotification = isNotification(data)
        val participantName = participantsPidAndNames[data.pid]

        // The name header is shown only for others' messages whose pid has a known name. Otherwise
        // a plain message falls through to the last branch and shows only its body.
        if (!isNotification && !isMyMessage && participantName != null) {
            val spannableStringBuilder = SpannableStringBuilder()

            if (isRecipientChangeEffectiveHere) {
                spannableStringBuilder.append(participantName)
                // The bold span covers just the name, and a newline separates it from the body.
                spannableStringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    participantName.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append("\n")
            }

            spannableStringBuilder.append(data.body)
            conversationViewHolder.body.text = spannableStringBuilder
        } else if (isDateNotification(data)) {
            conversationViewHolder.body.text = data.dateNotification
        } else if (isSystemNotification(data)) {
            conversationViewHolder.body.text = data.systemNotification
        } else {
            conversationViewHolder.body.text = data.body
        }

        // Notification rows get no time text. A row that is still sending shows the translated
        // sending label instead of its time.
        if (!isNotification) {
            if (!data.sending) {
                conversationViewHolder.time.text = data.time
            } else {
                conversationViewHolder.time.text =
                    AppComponents.translator.translate(SENDING_KEY)
                        .let { stringKey -> if (stringKey == SENDING_KEY) AppComponents.translator.translate(SENDING_KEY) else stringKey }
            }
        }

        // The time is hidden when the next row has the same time string, so a run shows it only on
        // its last row. For example, rows at 10:01, 10:01 and 10:02 show the time on the second
        // and third. A sending row always shows its label.
        val sameTimeAsNext =
            (data.time == nextData.time)
        when {
            isNotification -> with(conversationViewHolder.time) {
                visibility = View.GONE
            }
            sameTimeAsNext && !data.sending -> with(conversationViewHolder.time) {
                visibility = View.GONE
            }
            else -> with(conversationViewHolder.time) {
                visibility = View.VISIBLE
            }
        }
    }

    private fun isMessageMine(conversationData: ConversationRowInfo): Boolean {
        return myPid == conversationData.pid
    }

    /**
     * A row counts as a notification when it has non-empty date or system text. If it has both, it
     * is treated as a date divider, because both callers check the date first.
     */
    private fun isNotification(conversationData: ConversationRowInfo): Boolean {
        return !TextUtils.isEmpty(conversationData.dateNotification)
            || !TextUtils.isEmpty(conversationData.systemNotification)
    }

    private fun isDateNotification(conversationData: ConversationRowInfo): Boolean {
        return !TextUtils.isEmpty(conversationData.dateNotification)
    }

    private fun isSystemNotification(conversationData: ConversationRowInfo): Boolean {
        return !TextUtils.isEmpty(conversationData.systemNotification)
    }

    /**
     * These four callEvent values mark call-event rows. Only callstart can show the join button.
     */
    private fun isChatNotification(conversationData: ConversationRowInfo): Boolean {
        return conversationData.callEvent == "callstart"
            || conversationData.callEvent == "callstop"
            || conversationData.callEvent == "calljoin"
            || conversationData.callEvent == "callpart"
    }

    private fun isChatStart(conversationData: ConversationRowInfo): Boolean {
        return conversationData.callEvent == "callstart"
    }

    @Throws(IOException::class)
    private fun markAsRead(conversationData: ConversationRowInfo) {
        // This changes the list item itself, so the status stays IN_PROGRESS for later binds of
        // this row.
        conversationData.readStatus = IN_PROGRESS
        markAsRead(
            messageId = conversationData.id,
            conversationId = conversationData.conversationId
        )
    }

    @Throws(IOException::class)
    private fun markAsRead(messageId: String, conversationId: String) {
        // The message id goes under parent_mail, next to the conversation id.
        runMarkMessageReadAppScript(
            HashMap<String, String>()
                .apply {
                    this["parent_mail"] = messageId
                    this["conversation_id"] = conversationId
                }
        )
    }

    private fun runMarkMessageReadAppScript(messageReadInfo: Map<String, Any>) {
        val navDoc = this.navDoc as MessageNavDoc

        // If the nav document has no markMessageAsRead action, nothing is sent and the row keeps
        // IN_PROGRESS, so later binds do not retry it.
        val appScriptInfo = navDoc.actions.markMessageAsRead ?: return

        appScriptInfo.run {
            // The action object from the nav document gets its params reassigned on every call,
            // each time from cloneParams() plus this message's info and version 4.
            params = (
                cloneParams().apply {
                    this["messageReadInfo"] = messageReadInfo
                    this["version"] = 4
                }
            )
        }

        // Executor errors are logged and not rethrown, so a failed request never interrupts
        // binding.
        try {
            AppComponents.appScriptsExecutor.run {
                executeAppScript(appScriptInfo)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun addMessage(newRowInfo: ConversationRowInfo) {
        // Rows without an id are ignored, and a row whose id already exists replaces the old one
        // in place.
        if (TextUtils.isEmpty(newRowInfo.id)) {
            return
        }

        (0 until list.size)
            .indexOfFirst { i ->
                list[i].id == newRowInfo.id
            }
            .takeIf { position -> position != -1 }
            ?.let { position ->
                replaceItem(newRowInfo, position)
                return
            }

        (0 until list.size)
            .indexOfFirst { i ->
                list[i].timestamp > newRowInfo.timestamp
            }
            .let { position -> if (position != -1) position else list.size }
            .let { position -> addItem(position, newRowInfo) }
    }

    val lastItem: ConversationRowInfo
        get() {
            // Reading this on an empty list throws IllegalStateException instead of returning a
            // row.
            if (isEmpty) {
                throw IllegalStateException("Previous message is required to reply!")
            }

            return getItem(lastPosition) as ConversationRowInfo
        }
}
