/*
 * Each signal calls VirtualSessionViewModel.MediaMetadataCompat with the view model, and a
 * reconnect reloads the session inside the view model's scope.
 */
package o

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LiveStreamUpdateListener internal constructor(private val s: VirtualSessionViewModel,packageName: String, signalName: String) : WebSocketManager.SignalListener(packageName,signalName) {
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        VirtualSessionViewModel.MediaMetadataCompat(s)
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()

        // reloadSessionAfterRandomDelay waits a random 0 to 5000 ms before it loads.
        s.viewModelScope.launch {
            reloadSessionAfterRandomDelay(5000, s)
        }
    }
}
