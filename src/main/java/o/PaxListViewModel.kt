/*
 * Backs a video-call participant list and a popup menu for each participant. participants turns
 * the coordinator's subscriber flow into LiveData of (id, name) pairs, with the local user first
 * and screen-share streams left out. showPopup first collects the tapped peer's business-card
 * request state, then builds a translated menu whose items run app scripts to open a profile, send
 * a contact request or start a message. The profile and message actions first fire dismissSignal,
 * then wait 500 ms before doing their work.
 */
package o

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.PopupMenu
import androidx.lifecycle.LiveData
import com.grainger.nssm2020.R
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import androidx.lifecycle.asLiveData
import android.view.ContextThemeWrapper as onRetainNonConfigurationInstance

/**
 * Each dependency defaults to the shared AppComponents instance, so tests can pass their own.
 */
class PaxListViewModel(
    val repository: PrireRoRepository = AppComponents.repository,
    private val appScriptsExecutor: AppScriptsExecutor = AppComponents.appScriptsExecutor,
    private val coordinator: CallCoordinator = AppComponents.videoCallCoordinator,
    private val globalScope: CoroutineScope = AppComponents.scope,
    private val trHelper: TranslationLookup = AppComponents.translator,
) : ViewModel() {
    /**
     * Translated once at construction, so every participants emission reuses this one label.
     */
    private val youName = trHelper.translate("conversation_nav.details.you")

    @JvmField
    val dismissSignal = SingleLiveEvent<Unit>()

    private fun sendRequest(peerId: String) {
        appScriptsExecutor.executeAppScript(
            AppScriptInfo(
                "business-cards/send-request",
                mapOf("peerId" to peerId)
            )
        )
    }

    /**
     * Runs in the injected scope, not viewModelScope, so its lifetime follows that scope and not
     * this view model.
     */
    fun openDocument(id: String) {
        globalScope.launch {
            // The signal fires before the 500 ms delay, so the script starts only after that
            // pause.
            dismissSignal.IconCompatParcelizer()

            delay(500)

            appScriptsExecutor.executeAppScript(
                AppScriptInfo(
                    "actions/open-document",
                    mapOf("id" to id)
                )
            )
        }
    }

    private fun openNewMessage(peerId: String) {
        globalScope.launch {
            dismissSignal.IconCompatParcelizer()
            delay(500)
            val nodeUrl = repository.activeEvent.nodeUrl
            val eid = repository.activeEvent.eid
            // the url is built by a helper resolved through reflection
            val url = try {
                (nextLongValue.write(
                    32 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    TextUtils.getOffsetAfter("", 0),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                ) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer", String::class.java, String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid, peerId) as String
            } catch (e: Throwable) {
                // Reflection wraps a failure inside the invoked method, so the underlying cause is
                // rethrown instead of the wrapper.
                throw e.cause ?: e
            }

            // Only a Success result opens the message screen. Any other result ends the coroutine
            // with no feedback.
            when (val result = repository.loadData(url)) {
                is NetworkResult.Success -> {
                    // A missing fp_ext_id key still yields a one-element array, holding null.
                    appScriptsExecutor.executeAppScript(
                        AppScriptInfo(
                            "actions/open-new-message",
                            mapOf("recipients" to arrayOf(result.data["fp_ext_id"]))
                        )
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * Suspends until the request-state flow completes, so the menu appears only after every state
     * has arrived.
     */
    suspend fun showPopup(peerId: String, name: String, anchor: View) {
        var canAddFlag = true

        appScriptsExecutor
            .executeAppScriptFlow<Map<String, Any>>(
                AppScriptInfo(
                    "business-cards/request-states",
                    mapOf("peerIds" to arrayOf(peerId))
                )
            )
            .catch {
                // A failed state lookup hides the add-to-contacts item instead of letting the
                // error escape.
                canAddFlag = false
            }.collect { status ->
                (status["states"] as? Map<*, *>)?.let {
                    // adding to contacts is only offered while no request exists
                    canAddFlag = "none" == it[peerId] as? String
                }
            }

        // The name is filled into the template, so a name of Ann turns the translated label into
        // her own profile entry.
        val showProfile = trHelper.translate("video_calls.labels.open_profile")
        val profileTitle = TemplateRenderer.render(
            showProfile,
            mapOf("fname" to name)
        )

        val wrapper = onRetainNonConfigurationInstance(anchor.context, R.style.videoCallPaxPopupMenuStyle)
        PopupMenu(wrapper, anchor).apply {
            inflate(R.menu.video_call_pax_menu)
            setForceShowIcon(true)

            menu.findItem(R.id.show_profile)?.apply {
                title = profileTitle
            }

            menu.findItem(R.id.business_cards)?.apply {
                title = trHelper.translate("video_calls.labels.add_to_contacts")
            }

            menu.findItem(R.id.send_message)?.apply {
                title = trHelper.translate("video_calls.labels.send_message")
            }

            menu.findItem(R.id.business_cards)?.apply {
                // For example, a state of "none" keeps the item visible, while "pending" hides it.
                // With no states map the flag stays true.
                isVisible = canAddFlag
            }

            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.show_profile -> openDocument(peerId)
                    R.id.business_cards -> sendRequest(peerId)
                    R.id.send_message -> openNewMessage(peerId)
                }
                true
            }

            // Clearing both listeners on dismiss stops the popup from keeping these lambdas, and
            // the peerId they capture, alive.
            setOnDismissListener {
                it.setOnMenuItemClickListener(null)
                it.setOnDismissListener(null)
            }

            show()
        }
    }

    private inner class SubscribersCollector(private val downstream: FlowCollector<List<Pair<String, String>>>) : FlowCollector<List<Subscriber>> {
        /**
         * A subscriber with no stream passes the filter, because null never equals the screen
         * type.
         */
        override suspend fun emit(value: List<Subscriber>) {
            val list = value
                .filter { it.stream?.streamVideoType != Stream.StreamVideoType.StreamVideoTypeScreen }
                .map { subscriber: Subscriber ->
                    coordinator.subscriberNames.value[subscriber]!!
                }.toMutableList()

            // For example, two camera subscribers plus one screen share give three pairs: the
            // local user labeled youName, then the two names.
            list.add(0, repository.activeEvent.user!!.id to youName)
            downstream.emit(list)
        }
    }

    private inner class SubscribersFlow(private val source: Flow<List<Subscriber>>) : Flow<List<Pair<String, String>>> {
        override suspend fun collect(collector: FlowCollector<List<Pair<String, String>>>) {
            // Each collection wraps the given collector in a new SubscribersCollector, so no state
            // is shared between collectors.
            source.collect(SubscribersCollector(collector))
        }
    }

    /**
     * Through asLiveData, the source is collected only while the LiveData has active observers.
     */
    @JvmField
    val participants: LiveData<List<Pair<String, String>>> =
        coordinator.subscribers
            .let { SubscribersFlow(it).asLiveData() }
}
