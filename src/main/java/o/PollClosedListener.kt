/*
 * Handles each signal it is registered for by running the base listener's handling, then calling
 * write() on the view model.
 */
package o

class PollClosedListener internal constructor(private val s: VirtualSessionViewModel, packageName: String, signalName: String)
    : WebSocketManager.SignalListener(packageName, signalName) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        s.write()
    }
}
