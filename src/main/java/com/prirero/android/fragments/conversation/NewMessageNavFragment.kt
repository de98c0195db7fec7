/*
 * Lets the user pick recipients and send a new message. Recipients are found by a debounced server
 * search whose results go into an adapter that feeds the recipient input's drop-down. Sending goes
 * through the view model, whose params, result and errors LiveData drive the "sending" and "sent"
 * UI states here. After a send, the fragment either runs the nav document's onMessageSent app
 * script or navigates up. Views, the adapter and the navView must be created in onCreateView
 * before subscribe, onResume or a search touch them.
 */
package com.prirero.android.fragments.conversation

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.grainger.nssm2020.R
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import o.App
import o.AppComponents
import o.Logger
import o.NewMessagePresenter as NewMessageNavView
import o.ConversationViewModel as MessageViewModel
import o.ViewExtensions.DebouncedTextWatcher as DebouncingTextWatcher
import o.DeviceUtils as KeyboardHelper

open class NewMessageNavFragment : NavFragment<MessageNavDoc, NewMessageNavView>() {

    /**
     * Created in onCreateView and shared with navView, so search results added here show up in the
     * recipient drop-down.
     */
    var recipientAdapter: ArrayAdapter<Recipient>? = null

    /**
     * Holds the running search coroutine so that a newer search can cancel it.
     */
    private var currentTask: Job? = null

    private val viewModel: MessageViewModel by viewModels {
        MessageViewModel.Factory(navDoc)
    }

    private val contrastModeHelper = AppComponents.contrastModeHelper

    /**
     * Set only once a search emits results, and cleared when a new server search starts;
     * isOldSearch checks new terms against it.
     */
    private var lastServerSearch: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val fragmentBinding = inflateFragmentView(inflater, container, R.layout.new_message_nav_fragment)
        navView = NewMessageNavView(this, navDoc, fragmentBinding)
        // The row layout follows the current contrast appearance: the dark row is used only for
        // Appearance.Dark, and every other appearance gets the default row.
        recipientAdapter = ArrayAdapter(requireActivity(), when (contrastModeHelper.appearance) {
            ContrastModeHelper.Appearance.Dark -> R.layout.view_message_recipient_dark
            else -> R.layout.view_message_recipient
        }, R.id.text
        )
        navView.recipientAdapter = recipientAdapter!!
        navView.views.recipientInput.setAdapter(recipientAdapter)
        navView.bindViews()
        // Waits SEARCH_DELAY_MILLIS after typing stops before searching, and an empty token never
        // reaches the server.
        navView.views.recipientInput.editText.addTextChangedListener(
                DebouncingTextWatcher(
                        SEARCH_DELAY_MILLIS,
                ) { token ->
                    if (!TextUtils.isEmpty(token)) {
                        performSearchOnServer(token)
                    }
                }
        )
        // Checks recipients first, then message text, and shows a long toast for the first rule
        // that fails; send runs only when both are present.
        navView.views.messageInput.setListener {
            if (navView.addedRecipients.isEmpty()) {
                val errorMessage = navView.translate("please_add_recipients")
                Toast.makeText(App.instance.applicationContext, errorMessage, Toast.LENGTH_LONG)
                    .show()
            } else if (TextUtils.isEmpty(navView.views.messageInput.editText.text.toString())) {
                val errorMessage = navView.translate("no_message_text")
                Toast.makeText(App.instance.applicationContext, errorMessage, Toast.LENGTH_LONG)
                    .show()
            } else {
                viewModel.send(navView.views.messageInput.editText.text.toString(), getAllParticipants())
            }
        }

        // The observers are registered with viewLifecycleOwner, so they stop when the view is
        // destroyed.
        subscribe()

        return navView.`MediaSessionCompat$ResultReceiverWrapper`()
    }

    private fun subscribe() {
        viewModel.errors.observe(viewLifecycleOwner) {
            navView.onError(it)
        }

        viewModel.params.observe(viewLifecycleOwner) {
            onMessageDispatching()
        }

        viewModel.result.observe(viewLifecycleOwner) {
            onMessageDispatched()
        }
    }

    override fun onReloadTriggered() {}

    override fun onResume() {
        super.onResume()
        with(navView) {
            when {
                // Precedence groups this as (no recipients AND the adapter has items AND an empty
                // message) OR recipient text is typed. For example, typed recipient text alone
                // focuses the recipient input, and otherwise the message input gets the keyboard.
                addedRecipients.isEmpty() && !views.recipientInput.editText.adapter.isEmpty && views.messageInput.editText.text.toString().isEmpty() || views.recipientInput.editText.text.toString().isNotEmpty() -> KeyboardHelper.showKeyboard(currentFragment()!!.activity, views.recipientInput)
                else -> KeyboardHelper.showKeyboard(currentFragment()!!.activity, views.messageInput)
            }
        }
    }

    fun getPreviousMessageId(): String {
        return PREVIOUS_OF_1ST_MESSAGE
    }

    /**
     * The LinkedHashMap puts the active event's pid and the sender first, then the recipients in
     * the order they were added. A recipient whose id equals the sender's replaces the sender's
     * name but keeps the first position.
     */
    fun getAllParticipants(): Map<String, String> {
        return with(navView) {
            val participants = LinkedHashMap<String, String>()
            val id = AppComponents.repository.activeEvent.pid!!
            val sender = Recipient(
                ObjectMapperFactory.getMapper().convertValue(AppComponents.repository.activeEvent.user, Map::class.java) as Map<String, Any?>,
                (navDoc as MessageNavDoc).mustacheTemplates
            )
            // An empty senderName falls back to the sender's plain name.
            val senderName = when {
                TextUtils.isEmpty(sender.senderName) -> sender.name
                else -> sender.senderName
            }

            participants[id] = senderName

            for (recipient in addedRecipients) {
                participants[recipient.id] = recipient.name
            }

            participants
        }
    }

    fun onMessageDispatching() {
        KeyboardHelper.hideKeyboard(activity)
        val sendingMessage = navView.translate("sending_message")
        // The recipient input stays disabled until onMessageDispatched turns it back on.
        navView.views.recipientInput.isEnabled = false
        // The indefinite duration keeps the "sending" notice up until the "sent" notice replaces
        // it.
        navView.IconCompatParcelizer(sendingMessage, Snackbar.LENGTH_INDEFINITE)
    }

    /**
     * Resets both inputs and the added recipients so that a new message can start, then shows a
     * short confirmation.
     */
    fun onMessageDispatched() {
        navView.views.messageInput.setText("")
        with(navView) {
            addedRecipients.clear()
            views.recipientInput.editText.setText("")
            views.recipientInput.isEnabled = true
            views.recipientInput.container.removeAllViews()
            KeyboardHelper.showKeyboard(currentFragment()!!.activity, views.recipientInput)
        }

        val sendingCompleted = navView.translate("message_sent")
        navView.IconCompatParcelizer(sendingCompleted, Snackbar.LENGTH_SHORT)
        // When an onMessageSent script is configured, the fragment stays open and runs the script,
        // and any IOException is reported. Otherwise the fragment navigates up.
        if (navDoc!!.actions.onMessageSent != null) {
            val appScriptInfo = navDoc!!.actions.onMessageSent!!
            try {
                AppComponents.appScriptsExecutor.executeAppScript(appScriptInfo)
            } catch (e: IOException) {
                Logger.report(e)
            }
        } else {
            closeFragment()
        }
    }

    private fun closeFragment() {
        NavHostFragment.findNavController(this).navigateUp()
    }

    /**
     * True only when the new term contains the last term that returned results. For example, with
     * last "jo", typing "john" returns true and no server call is made; null for either value
     * gives false.
     */
    fun isOldSearch(searchTerm: String?) = searchTerm?.let { lastServerSearch?.let { lastSearch -> it.contains(lastSearch) } } ?: false

    fun performSearchOnServer(token: String?) {
        if (TextUtils.isEmpty(token)) {
            return
        }

        // Any in-flight search is cancelled even when the new term turns out to be an old search.
        currentTask?.cancel()
        if (isOldSearch(token)) {
            return
        }

        lastServerSearch = null

        navView.views.recipientInput.isEnabled = false
        // The coroutine is bound to the view lifecycle, so it is cancelled when the view is
        // destroyed.
        currentTask = viewLifecycleOwner.lifecycleScope.launch {
            val map = mapOf(
                "searchTerm" to (token ?: "")
            )

            try {
            AppComponents.appScriptsExecutor
                .executeAppScriptFlow<List<Map<String, Any>>>(AppScriptInfo("chats/participants_search", map))
                .onEach {
                    // Each emission clears the adapter and records the token; only the last
                    // emitted list is then used to fill the adapter.
                    recipientAdapter?.clear()
                    lastServerSearch = token
                }.lastOrNull()?.let { recipients ->
                    recipients.forEach {
                        val recipient = Recipient(it, navDoc!!.mustacheTemplates)
                        // Make sure there are no duplicates to the already selected recipient list
                        if (!navView.recipientIds().contains(recipient.id)) {
                            recipientAdapter?.add(recipient)
                        }
                    }
                    recipientAdapter?.notifyDataSetChanged()
                    //update the filter values
                    recipientAdapter?.filter?.filter(null) {
                        navView.views.recipientInput.editText.showDropDown()
                    }

                    navView.views.recipientInput.isEnabled = true
                }
            } finally {
                // Re-enables the input even when the flow throws or the job is cancelled.
                navView.views.recipientInput.isEnabled = true
            }
        }
    }

    companion object {

        protected const val SEARCH_DELAY_MILLIS = 1000L

        /**
         * getPreviousMessageId returns this value.
         */
        private var PREVIOUS_OF_1ST_MESSAGE = "root"

        private val mApp = App.instance
    }
}
