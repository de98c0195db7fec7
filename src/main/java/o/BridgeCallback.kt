package o

/** The web page's side of a bridge: receives each message. */
fun interface BridgeCallback {
    fun onMessage(message: String)
}
