package com.prirero.android.fragments.conversation

import android.view.LayoutInflater
import android.view.View
import com.grainger.nssm2020.R
import com.prirero.android.databinding.FragmentConversationDetailsNavBinding
import com.prirero.android.databinding.RowParticipantBinding
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import o.AppComponents
import o.BaseNavView

/**
 * The conversation details screen's views: the chat name, which Save renames, and the members,
 * one row each under their count. The members are the conversation's participants, as its nav
 * doc's data context names them.
 */
class ConversationNavView(fragment: ConversationDetailsNavFragment, doc: MessageNavDoc, view: View) :
    BaseNavView<MessageNavDoc, ConversationDetailsNavFragment>(fragment, doc, view) {

    /** Told whether the chat name differs from the nav doc's, so Save shows only then. */
    interface SaveVisibilityListener {
        fun onCheckChanged(visible: Boolean)
    }

    var saveVisibilityListener: SaveVisibilityListener? = null

    val binding = FragmentConversationDetailsNavBinding.bind(view.findViewById(R.id.content))

    private val holder = IconCompatParcelizer(view)

    private var saveVisible = false

    init {
        // The field reports leaving and regaining the last name set on it, the nav doc's chat name;
        // the listener hears only the changes of Save's visibility.
        binding.rename.setTextStateListener(object : PrireRoEditText.TextStateCallbacks {
            override fun onTextModified() = showSave(true)

            override fun onTextReverted() = showSave(false)
        })
    }

    private fun showSave(visible: Boolean) {
        if (visible != saveVisible) {
            saveVisible = visible
            saveVisibilityListener?.onCheckChanged(visible)
        }
    }

    fun getNavDoc(): MessageNavDoc? = navDoc

    /** Shows the chat name and one row per member, with their count. */
    fun reload() {
        binding.rename.setText(navDoc?.chatName.orEmpty())
        val members = navFragment?.allParticipants.orEmpty()
        binding.participantsContainer.removeAllViews()
        val inflater = LayoutInflater.from(binding.root.context)
        members.values.forEach { name ->
            RowParticipantBinding.inflate(inflater, binding.participantsContainer, true).participantName.text = name
        }
        binding.membersCount.text = members.size.toString()
        binding.membersLabel.text = translate("details.members")
    }

    /** Runs the script with [key] set to [value] among its params. */
    fun runAppScript(info: AppScriptInfo, key: String, value: Any) {
        AppComponents.appScriptsExecutor.executeAppScript(info.path, info.cloneParams().apply { put(key, value) })
    }

    override fun `MediaBrowserCompat$MediaItem`(): IconCompatParcelizer = holder
}
