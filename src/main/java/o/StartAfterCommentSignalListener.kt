/*
 * Web socket listener that passes each received signal map to the view model and, on reconnection,
 * calls it with 5000L.
 */
package o

internal class StartAfterCommentSignalListener(
    private val comment: `VirtualSessionViewModel`,
    channelEndpoint: String,
    signalType: String
) : WebSocketManager.SignalListener(channelEndpoint, signalType) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        comment.`AudioAttributesCompatParcelizer`(signal)
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        comment.`IconCompatParcelizer`(5000L)
    }
}
