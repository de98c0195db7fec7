/*
 * A conversation screen's ViewModel that fetches whether the conversation is live and posts new
 * messages by running the send button's app script. loadLiveState gets an endpoint from a
 * reflectively invoked helper, loads it on the injected dispatcher and stores isLive and
 * sessionId. send builds a message map, publishes it to params, attaches it to the shared send
 * button action and relays the script's emissions to result or errors. Factory supplies the
 * constructor arguments, and AnalyticsListener wires breadcrumb and event loggers into a shared
 * state once an analytics connector becomes available.
 */
package o

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher

import kotlinx.coroutines.Dispatchers

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.lifecycle.viewModelScope
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.helpers.CouchTyper
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver
import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.result.NetworkResult
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ConversationViewModel(private val navDoc: MessageNavDoc,
                        private val conversationId: String,
                        val repository: PrireRoRepository = AppComponents.repository,
                        private val appScriptExecutor: AppScriptsExecutor = AppComponents.appScriptsExecutor,
                        private val dispatcher: CoroutineDispatcher = Dispatchers.IO

) : ViewModel() {

    /**
     * Stays null until a load succeeds, and is written from the background coroutine in
     * loadLiveState.
     */
    var sessionId: String? = null
    /**
     * Becomes false when "is_live" is missing or is not a Boolean.
     */
    var isLive: Boolean = false
    val videoCallsEnabled: Boolean get() = navDoc.enableVideoCalls
    /**
     * Sentinel parent id, so a message sent with the default previousMessageId is marked brand
     * new.
     */
    private val root = "root"
    private val brandNew = "brand_new"
    private val version = "version"

    companion object {
        @JvmStatic
        fun buildMessage(conversationId: String,
                                           textToSend: String,
                                           paxes: Map<String, String>,
                                           previousMessageId: String): Map<String, Any> {

            // Each call draws a fresh UUID for "_id", so two calls with equal arguments still give
            // distinct messages.
            val body = mutableMapOf<String, Any>(
                "_id" to UUID.randomUUID().toString(),
                "body" to textToSend,
                "conversation_id" to conversationId,
                "participants" to paxes,
                "previous_message_id" to previousMessageId)

            return body
        }
    }

    fun loadLiveState(onDone: (() -> Unit)? = null) {
        // Runs on the injected dispatcher (IO by default), so onDone is also invoked off the main
        // thread.
        viewModelScope.launch(dispatcher) {
            val nodeUrl = repository.activeEvent.nodeUrl
            val eid = repository.activeEvent.eid
            // The endpoint is built by a helper that is loaded and called reflectively.
            val endpoint = try {
                (nextLongValue.write((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 32,
                    TextUtils.lastIndexOf("", '0') + 1,
                    (-16777216 - Color.rgb(0, 0, 0)).toChar()) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer",
                        String::class.java, String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid, conversationId) as String
            } catch (e: Throwable) {
                // Reflective invoke wraps the helper's exception, so its cause is rethrown. Any
                // failure ends the coroutine before onDone runs.
                throw e.cause ?: e
            }
            val state = repository.loadData(endpoint)
            // On any non-success result, isLive and sessionId keep their previous values, but
            // onDone still runs.
            if (state is NetworkResult.Success<*>) {
                val map = state.data as Map<*, *>
                isLive = map["is_live"] as? Boolean ?: false
                sessionId = map["session_id"] as? String
            }
            onDone?.invoke()
        }
    }

    /**
     * One-shot events that observers read; params fires before the script runs, and result fires
     * once per emitted value.
     */
    val trigger = SingleLiveEvent<Void>()
    val errors = SingleLiveEvent<Throwable>()
    val params = SingleLiveEvent<Map<String, Any>>()
    val result = SingleLiveEvent<Map<String, Any>>()

    /**
     * Empty text is ignored. For example, send("hi", paxes) sets brand_new to true, while a real
     * parent id sets it to false.
     */
    fun send(textToSend: String, paxes: Map<String, String>, previousMessageId: String = root) {
        if (!TextUtils.isEmpty(textToSend)) {

            // Uses viewModelScope's default dispatcher, not the injected one.
            viewModelScope.launch {

                val sendParams = buildMessage(conversationId, textToSend, paxes, previousMessageId)
                params.setValue(sendParams)

                val sendButton = navDoc.actions.sendButton

                // Overwrites params on the navDoc's single action object, so each send replaces
                // what the previous send left there.
                sendButton.params = mapOf("message" to sendParams,
                    brandNew to (previousMessageId == root),
                    version to 4
                )

                // catch forwards an upstream failure to errors, after which collection stops.
                AppComponents.appScriptsExecutor.executeAppScriptFlow<Map<String, Any>>(sendButton)
                    .catch { error -> errors.setValue(error) }
                    .collect {
                        result.setValue(it)
                    }
            }
        }
    }

    class Factory(
        private val navDoc: MessageNavDoc,
        private val conversationId: String
    ) : ViewModelProvider.Factory {

        /**
         * Draws one random conversation id per factory, which every ViewModel created by that
         * factory shares.
         */
        constructor(navDoc: MessageNavDoc) : this(navDoc, UUID.randomUUID().toString())

        /**
         * Builds a ConversationViewModel whatever modelClass asks for.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ConversationViewModel(navDoc, conversationId) as T
        }
    }
    /**
     * Handles the deferred analytics connector and publishes the resulting breadcrumb receiver and
     * event logger into state.
     */
    class AnalyticsListener(private var state: DeferredAnalyticsState
    ) : Deferred.DeferredHandler<AnalyticsConnector> {
        override fun handle(
            scroller: Provider<AnalyticsConnector>) {
            LogUtil.writeData();val position = scroller.get() as AnalyticsConnector
            val callback = CrashlyticsOriginAnalyticsEventLogger(position);var callback2 = CouchTyper()

            // Tries the "clx" key first and falls back to "crash".
            var handle = position.registerAnalyticsConnectorListener("clx", callback2)
            // If neither key registers, nothing is wired and state keeps its earlier values.
            if (handle == null) {

                LogUtil.writeData()
                handle = position.registerAnalyticsConnectorListener("crash", callback2)

                if (handle != null) {
                    LogUtil.writeData()

                }
            }

            if (handle != null) {
                LogUtil.writeData();val contentOffsetFlv = BreadcrumbAnalyticsEventReceiver()
                // Wraps the Crashlytics-origin logger so that logging waits at most 500 ms.
                val skipFormatter = BlockingAnalyticsEventLogger(callback, 500, TimeUnit.MILLISECONDS)

                // Holding the lock on state drains pendingHandlers and publishes both sources as
                // one step relative to other code that locks the same state.
                synchronized(state) {
                    for (listener in state.pendingHandlers) {
                        contentOffsetFlv.registerBreadcrumbHandler(listener)
                        LogUtil.writeData()
                    }
                    // After this, callback2 routes events through both the breadcrumb receiver and
                    // the blocking logger.
                    callback2.defaultListener = contentOffsetFlv
                    callback2.clxListener = skipFormatter
                    state.breadcrumbSource = contentOffsetFlv
                    state.eventLogger = skipFormatter
                }
            } else {LogUtil.writeData()}
        }
    }
}
