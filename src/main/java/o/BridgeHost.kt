package o

/** A bridge that a web page's side attaches to, to receive its messages. */
interface BridgeHost {
    fun setCallback(callback: BridgeCallback)
}
