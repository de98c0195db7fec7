/*
 * Carries out the websocket signal command chosen by the "name" parameter. It can register or
 * remove reconnected-event entries in the manager's reconnectedSignalEvents map, add or remove
 * signal listeners, or send a signal map. Signals received by an added listener are rebroadcast
 * locally as a "webview:notify" intent carrying the signal and the listener id. A command whose
 * required parameters are missing returns without doing anything, and exceptions are reported
 * through Logger.
 */
package com.prirero.android.functions

import android.content.Intent

import androidx.fragment.app.Fragment

import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.SignalEventType

import java.io.Serializable

import o.Logger
import o.WebSocketManager
import o.AppComponents

class SignalFunction : PrireRoFunction() {
    /**
     * These five values are the accepted "name" commands; an unrecognised name matches no branch
     * and does nothing.
     */
    private var sendSignalKey: String = "sendSignal"
    private var removeEventListenerKey: String = "removeEventListener"
    private var addEventListenerKey: String = "addEventListener"
    private var removeSignalListenerKey: String = "removeSignalListener"
    private var addSignalListenerKey: String = "addSignalListener"

    /**
     * Parameter keys; signalKey and listenerIdKey also serve as keys of the broadcast bundle.
     */
    private var signalKey: String = "signal"
    private var typeKey: String = "type"
    private var listenerIdKey: String = "listenerId"
    private var nameKey: String = "name"

    override fun execute(mFrg: Fragment) {
        val broadcaster = AppComponents.webSocketManager
        try {
            // A null parameter map is treated as empty, so name is null and no branch runs.
            val parameters: Map<String, Any?> = parameters ?: mapOf()

            val type = parameters[typeKey] as? String
            val listenerId = parameters[listenerIdKey] as? String
            val signal = parameters[signalKey] as? Map<*, *>
            val name = parameters[nameKey]

            when (name) {
                removeEventListenerKey -> {
                    if (type == null || listenerId == null) {
                        return
                    }

                    if (SignalEventType.fromString(type).type == "reconnected")
                        // Removal uses the same key format as the add branch: type followed by
                        // listenerId.
                        broadcaster.reconnectedSignalEvents.remove(type + listenerId)
                }
                addEventListenerKey -> {
                    if (type == null || listenerId == null) {
                        return
                    }

                    // Only types that parse to RECONNECTED are stored; other types are ignored.
                    if (SignalEventType.fromString(type) == SignalEventType.RECONNECTED) {
                        val reconnectedSignalEvent = ReconnectedSignalEvent(listenerId)
                        // The key joins type and listenerId with no separator, e.g. type "x" and
                        // id "12" give "x12".
                        broadcaster.reconnectedSignalEvents[type + listenerId] = reconnectedSignalEvent
                    }
                }
                addSignalListenerKey -> {
                    if (type == null || listenerId == null) {
                        return
                    }

                    // The listener calls super first and then forwards the signal together with
                    // its own listenerId, so receivers can tell which listener matched.
                    broadcaster.addListener(object : WebSocketManager.SignalListener(listenerId, type) {
                        override fun onSignalReceived(signal: Map<String, Any>) {
                            super.onSignalReceived(signal)
                            val intent = Intent("webview:notify")
                            val bundle: MutableMap<String, Any?> = HashMap()
                            bundle[signalKey] = signal
                            bundle[listenerIdKey] = listenerId
                            // HashMap is Serializable, so the whole bundle travels as a single
                            // extra under "webview:data".
                            intent.putExtra("webview:data", bundle as Serializable)
                            AppComponents.localBroadcaster.sendBroadcast(intent)
                        }
                    })
                }
                removeSignalListenerKey -> {
                    if (type == null || listenerId == null) {
                        return
                    }

                    // The manager receives a new SignalListener carrying the same listenerId and
                    // type as the one registered in the add branch.
                    broadcaster.removeListener(object : WebSocketManager.SignalListener(listenerId, type) {

                    })
                }
                sendSignalKey -> {
                    if (signal == null) {
                        return
                    }

                    // The cast is unchecked, so the map is passed on without its key types being
                    // verified.
                    broadcaster.send(signal as Map<String, Any>)
                }
            }

        } catch (e: Exception) {
            Logger.report(e)
        }
    }
}
