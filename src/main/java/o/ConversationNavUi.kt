/*
 * Drives a conversation screen made of a message list and a reply editor found in the given view.
 * The inner holder looks up both views when the object is built, and setupViews then sets the
 * editor's hint, contrast mode and an enable-on-text watcher before applying the theme. A
 * ConversationAdapter is attached through AudioAttributesCompatParcelizer(adapter), which also
 * keeps it in a field. AudioAttributesImplBaseParcelizer takes the typed reply and clears the
 * editor, and showError reports a send failure.
 */
package o

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.grainger.nssm2020.R
import o.ActionEditText as _readMore

class ConversationNavUi(fragment: ConversationNavFragment, doc: MessageNavDoc, view: View) : BaseNavView<MessageNavDoc, ConversationNavFragment>(fragment, doc, view) {
    /**
     * Adapter currently attached to the list; it is null until
     * AudioAttributesCompatParcelizer(adapter) is called.
     */
    var RemoteActionCompatParcelizer: ConversationAdapter? = null

    private val contrastHelper = AppComponents.contrastModeHelper

    /**
     * Created during construction, so the list and editor lookups run before init and setupViews.
     */
    private val holder = AudioAttributesCompatParcelizer(view)

    init {
        // Adds "version" = 3 to any existing params, replacing an existing "version" entry; null
        // params become a one-entry map. This throws if RatingCompat is null.
        RatingCompat!!.dataSource?.let { it.params = it.params.orEmpty() + ("version" to 3) }
    }

    fun setupViews() {
        holder.editor.setHint(
                translate("wv.mail.write_a_reply")
        )
        holder.editor.applyContrastMode(contrastHelper)
        holder.editor.editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The editor is enabled only while its text has at least one character, so
                // clearing the text back to empty disables it.
                if (s.isNotEmpty()) {
                    holder.editor.isEnabled = true
                } else {
                    holder.editor.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // Theming runs last, after the hint, contrast mode and watcher are in place.
        RemoteActionCompatParcelizer()
    }

    fun AudioAttributesImplBaseParcelizer(): String {
        // The text is read before clearing, so the returned string is what the user typed.
        val text = holder.editor.editText.text.toString()
        holder.editor.setText("")
        return text ?: ""
    }

    fun showError(e: Throwable) {
        // The throwable is logged first, and then the user sees the send-failed dialog.
        Logger.report(e)
        VectorizedSpec.showErrorDialog(
                MediaMetadataCompat(),
                1282,
                "conversation_nav.send_message_failed",
                null,
                null
        )
    }

    override fun RemoteActionCompatParcelizer() {
        super.RemoteActionCompatParcelizer()
        applyToolbarTheme()
        // Only the list background uses this nav theme data; the editor gets NullNode, so no nav
        // data is passed for it.
        val data = ThemeHelper.instanceSync.theme.getNav(RatingCompat)
        Themer.applyBackground(holder.editor, NullNode.instance, ContrastModeColor.Background3)
        Themer.applyBackground("list", holder.list, data, ContrastModeColor.Background3)

    }

    override fun read() {
        super.read()
    }

    fun AudioAttributesCompatParcelizer(adapter: ConversationAdapter) {
        RemoteActionCompatParcelizer = adapter
        holder.list.adapter = adapter
    }

    /**
     * Scrolls only for positive positions; 0 and negatives leave the list where it is.
     */
    fun updateCount(position: Int) {
        if (position > 0) {
            holder.list.smoothScrollToPosition(position)
        }
    }

    fun setOnSendListener(listener: _readMore.Listener) {
        holder.editor.setListener(listener)
    }

    override fun `MediaBrowserCompat$MediaItem`(): BaseNavView.IconCompatParcelizer {
        return holder
    }

    /**
     * Property initializers and init blocks run in declaration order, so list is assigned before
     * the second init block sets its layout manager.
     */
    inner class AudioAttributesCompatParcelizer(view: View) : BaseNavView.IconCompatParcelizer(view) {
        val list = view.findViewById<RecyclerView>(R.id.list)

        init {
            view.findViewById<View>(R.id.image)
        }

        val editor = view.findViewById<_readMore>(R.id.action_edit_text)

        init {
            val manager = LinearLayoutManager(view.context)
            // stackFromEnd anchors the content to the bottom of the list, so a short conversation
            // sits just above the editor.
            manager.stackFromEnd = true
            list.layoutManager = manager
        }
    }
}
