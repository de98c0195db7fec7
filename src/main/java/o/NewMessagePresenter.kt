/*
 * Drives the new-message screen: it labels and themes the recipient and message inputs, seeds them
 * from the MessageNavDoc, and shows each chosen recipient as a removable chip inside the recipient
 * input. addedRecipients, the chips and recipientAdapter are kept in step by addRecipient, which
 * filters out the active event's pid and repeated ids. The view holder is built during
 * construction, but recipientAdapter is lateinit, so it must be set before bindViews adds any
 * recipient from the document.
 */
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
import o.BaseNavView as BasePresenter
import o.RecipientFocusChangeListener
import o.RecipientSuggestionClickListener as RecipientItemClickListener
import o.RecipientRemoveListener as RecipientRemoveClickListener

open class NewMessagePresenter(fragment: NewMessageNavFragment,
                               doc: MessageNavDoc,
                               view: View) :
        BasePresenter<MessageNavDoc, NewMessageNavFragment>(fragment, doc, view),
        NewMessageContract.View {

    private val contrastHelper = AppComponents.contrastModeHelper

    lateinit var recipientAdapter: ArrayAdapter<Recipient>
    var addedRecipients: MutableList<Recipient> = mutableListOf()
    lateinit var views: MessageViews

    /**
     * Gives the base class the MessageViews holder that init creates, so the base works with the
     * same views.
     */
    final override fun `MediaBrowserCompat$MediaItem`(): BasePresenter.IconCompatParcelizer = views

    inner class MessageViews(view: View) : BasePresenter.IconCompatParcelizer(view) {
        val scrollView: ScrollView = view.findViewById(R.id.newMessageSV)
        val recipientInput: PrireRoEditText = view.findViewById(R.id.autocompleteContainer)
        val messageInput: ActionEditText = view.findViewById(R.id.action_edit_text)
    }

    /**
     * Built during construction, so views is ready before bindViews or any override reads it.
     */
    init {
        views = MessageViews(view)
    }

    fun bindViews() {
        val recipientTextView = views.recipientInput.apply {
            contentDescription = navFragment!!.getString(R.string.generic_edit_text_content_desc)
            setHint(translate("to"))
        }

        views.messageInput.apply {
            setHint(translate("message_body_placeholder"))
            setEditTextContentDescription(navFragment!!.getString(R.string.action_edittext_edittext_content_description))
            setButtonContentDescription(navFragment!!.getString(R.string.action_edittext_button_content_description))
        }


        with(recipientTextView) {
            setThreshold(1)
            setOnItemClickListener(RecipientItemClickListener(this@NewMessagePresenter))
            onFocusChangeListener = RecipientFocusChangeListener(this@NewMessagePresenter)
        }
        // Document recipients go through addRecipient, so the self and duplicate checks apply to
        // them as well; this is where an unset recipientAdapter would fail.
        navDoc!!.recipients?.let {
            for (recipient in it) {
                addRecipient(Recipient(recipient, navDoc!!.mustacheTemplates))
            }
        }
        navDoc!!.message?.let {
            views.messageInput.apply { setText(it) }
        }


        // Contrast colors are applied only for a non-default appearance; under Default the
        // layout's own styling stays.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            Themer.applyBackground(views.scrollView, NullNode.instance, ContrastModeColor.Background3)
            views.recipientInput.setIconColor(contrastHelper.resolveColor(ContrastModeColor.Foreground1, -1))
            views.recipientInput.setTextColor(contrastHelper.resolveColor(ContrastModeColor.Foreground1, -1))
            views.messageInput.applyContrastMode(contrastHelper)
        }


    }

    final override fun RemoteActionCompatParcelizer() {
        super.RemoteActionCompatParcelizer()
        Logger.log("%s: %s", TAG, "Trying to use theming, but expected no theming for : " + this::class.java.simpleName)
    }

    final override fun read() {
        super.read()
    }

    fun recipientIds(): Set<String> {
        return addedRecipients.map { it.id }.toSet()
    }

    /**
     * Returns early for the active event's pid or an id already added, so calling it twice with
     * the same recipient adds one chip.
     */
    open fun addRecipient(recipient: Recipient) {
        if (recipient.id == AppComponents.repository.activeEvent.pid) return
        if (recipientIds().contains(recipient.id)) return

        // Inflated with attachToRoot false so the chip can be set up fully before it is placed in
        // the container.
        val recipientChipView = LayoutInflater.from(navFragment!!.context)
                .inflate(R.layout.autocomplete_recipient_item, views.recipientInput, false) as ViewGroup

        recipientChipView.findViewById<TextView>(R.id.text).apply {
            text = recipient.token
            Themer.applyTextStyle(null, this, NullNode.instance, ContrastModeColor.Foreground1)
        }
        recipientChipView.findViewById<ImageView>(R.id.icon)
                .imageTintList = ColorStateList.valueOf(contrastHelper.resolveColor(ContrastModeColor.Foreground2, -1))
        recipientChipView.findViewById<View>(R.id.icon).setOnClickListener(RecipientRemoveClickListener(this, recipientChipView))

        addedRecipients.add(recipient)
        // The chip's tag keeps the recipient it stands for.
        recipientChipView.tag = recipient

        // Index 0 puts the newest chip first: adding A then B shows B before A, while
        // addedRecipients stays [A, B].
        views.recipientInput.container.addView(recipientChipView, 0)
        // The chosen recipient leaves the suggestion list and the typed query is cleared for the
        // next search.
        recipientAdapter.remove(recipient)
        views.recipientInput.setText("")
    }

    fun onError(error: Throwable) {
        Logger.report(error)
        VectorizedSpec.showErrorDialog(`MediaBrowserCompat$SearchResultReceiver`(), 1281, "conversation_nav.start_conversation_failed", null, null)
    }

    companion object {
        private const val TAG: String = "NewMessageFragmentView"
    }
}
