/*
 * Named SymbolMarker constants for push and queue outcome states, exposed to Java as static fields
 * through @JvmField.
 */
package o

object PushStates {
    @JvmField
    val EMPTY = SymbolMarker("EMPTY")
    @JvmField
    val OFFER_SUCCESS = SymbolMarker("OFFER_SUCCESS")
    @JvmField
    val OFFER_FAILED = SymbolMarker("OFFER_FAILED")
    @JvmField
    val POLL_FAILED = SymbolMarker("POLL_FAILED")
    @JvmField
    val ENQUEUE_FAILED = SymbolMarker("ENQUEUE_FAILED")
    @JvmField
    val ON_CLOSE_HANDLER_INVOKED = SymbolMarker("ON_CLOSE_HANDLER_INVOKED")
}
