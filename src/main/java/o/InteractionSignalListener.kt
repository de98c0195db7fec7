/*
 * Handles one websocket signal type for a virtual session. Each signal is converted into an
 * Interaction, which is posted to the view model's live data together with its viewer
 * participants. On reconnect, it launches StartAfterCommentInteraction with 5000 in the view
 * model's scope.
 */
package o

import androidx.lifecycle.viewModelScope
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InteractionSignalListener internal constructor(private val s: VirtualSessionViewModel,packageArg: String, signalArg: String) : WebSocketManager.SignalListener(packageArg,signalArg) {
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        try {
            // If conversion throws, the catch below handles it, so neither live value is posted
            // for that signal.
            val interaction = ObjectMapperFactory.getMapper().convertValue(signal, InteractionTypeReference())
            s.interaction.postValue(interaction)
            // If viewers or participants are missing, an empty list is posted instead of null.
            s.participants.postValue(interaction.viewers?.participants ?: emptyList())
        } catch (e: Exception) {
            VirtualSessionViewModel.write(e)
        }
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        @Suppress("UNCHECKED_CAST")
        val reload: suspend CoroutineScope.() -> Unit = { StartAfterCommentInteraction(5000L, s).run() }
        s.viewModelScope.launch(block = reload)
    }
}
