package o

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.fasterxml.jackson.databind.node.NullNode
import com.grainger.nssm2020.R
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText

open class NewMessagePresenter(fragment: NewMessageNavFragment,
                               doc: MessageNavDoc,
                               view: View) :
        BasePresenter<MessageNavDoc, NewMessageNavFragment>(fragment, doc, view),
        NewMessageContract.View {

    /**
     * Property initializers run before init, so contrastHelper is set before views is built.
     */
    private val contrastHelper = App.contrastModeHelper()

    /**
     * Must be assigned before addRecipient runs, including the prefilled recipients in bindViews,
     * or the lateinit access throws.
     */
    lateinit var recipientAdapter: ArrayAdapter<Recipient>
    var addedRecipients: MutableList<Recipient> = mutableListOf()
    lateinit var views: MessageViews

    final override fun currentViews(): BasePresenter.Views = views

    inner class MessageViews(view: View) : BasePresenter.Views(view) {
        val scrollView: ScrollView = view.findViewById(R.id.newMessageSV)
        val recipientInput: PrireRoEditText = view.findViewById(R.id.autocompleteContainer)
        val messageInput: ActionEditText = view.findViewById(R.id.action_edit_text)
    }

    init {
        // Set at construction so currentViews() never sees an uninitialized views.
        views = MessageViews(view)
    }

    fun bindViews() {
        val recipientTextView = views.recipientInput.apply {
            contentDescription = fragment.getString(R.string.generic_edit_text_content_desc)
            hint = localized("to")
        }

        views.messageInput.apply {
            hint = localized("message_body_placeholder")
            setEditTextContentDescription(fragment.getString(R.string.action_edittext_edittext_content_description))
            setButtonContentDescription(fragment.getString(R.string.action_edittext_button_content_description))
        }


        with(recipientTextView) {
            threshold = 1
            onItemClickListener = RecipientItemClickListener(this@NewMessagePresenter)
            onFocusChangeListener = RecipientFocusChangeListener(this@NewMessagePresenter)
        }
        // Prefilled recipients pass through addRecipient, so the same duplicate and self checks
        // apply.
        doc.recipients?.let {
            for (recipient in it) {
                addRecipient(Recipient(recipient, doc.mustacheTemplates))
            }
        }
        doc.message?.let {
            views.messageInput.apply { setText(it) }
        }


        // The default appearance keeps layout styling; only other appearances recolor these views.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            Themer.applyStyle(messageKey = null, target = views.scrollView, style = NullNode.instance, color = ContrastModeColor.Background3)
            views.recipientInput.iconColor = contrastHelper.colorFor(ContrastModeColor.Foreground1, -1)
            views.recipientInput.setTextColor(contrastHelper.colorFor(ContrastModeColor.Foreground1, -1))
            views.messageInput.applyContrast(contrastHelper)
        }


    }

    final override fun onLoad() {
        super.onLoad()
        Logger.log("%s: %s", TAG, "Trying to use theming, but expected no theming for : " + this::class.java.simpleName)
    }

    final override fun onStart() {
        super.onStart()
    }

    /**
     * Recomputed from addedRecipients on each call, so it always matches the current chips.
     */
    fun recipientIds(): Set<String> {
        return addedRecipients.map { it.id }.toSet()
    }

    internal open fun addRecipient(recipient: Recipient) {
        // The active event's pid is never added, and a recipient whose id is already present is
        // skipped.
        if (recipient.id == App.eventHolder().activeEvent.pid) return
        if (recipientIds().contains(recipient.id)) return

        val recipientChipView = LayoutInflater.from(fragment.context)
                .inflate(R.layout.autocomplete_recipient_item, views.recipientInput, false) as ViewGroup

        recipientChipView.findViewById<TextView>(R.id.text).apply {
            text = recipient.token
            Themer.applyStyle(messageKey = null, target = this, style = NullNode.instance, color = ContrastModeColor.Foreground1)
        }
        recipientChipView.findViewById<ImageView>(R.id.icon)
                .imageTintList = ColorStateList.valueOf(contrastHelper.colorFor(ContrastModeColor.Foreground2, -1))
        recipientChipView.findViewById<View>(R.id.icon).setOnClickListener(RecipientRemoveClickListener(this, recipientChipView))

        // The chip's tag holds its recipient, tying the view back to its entry in addedRecipients.
        addedRecipients.add(recipient)
        recipientChipView.tag = recipient

        // Index 0 puts the newest chip first in the container.
        views.recipientInput.container.addView(recipientChipView, 0)
        // Once added, the recipient is taken out of the adapter and the typed text is cleared.
        recipientAdapter.remove(recipient)
        views.recipientInput.setText("")
    }

    fun onError(error: Throwable) {
        ColorOps.logError(error)
        ErrorDialogs.show(fragmentManager(), 1281, "conversation_nav.start_conversation_failed", null, null)
    }

    companion object {
        private const val TAG: String = "NewMessageFragmentView"
    }
}
