package o

/**
 * Each state is built once from a string equal to its field name.
 */
object PushStates {
    @JvmField
    val EMPTY = findValuesAsText("EMPTY")
    @JvmField
    val OFFER_SUCCESS = findValuesAsText("OFFER_SUCCESS")
    @JvmField
    val OFFER_FAILED = findValuesAsText("OFFER_FAILED")
    @JvmField
    val POLL_FAILED = findValuesAsText("POLL_FAILED")
    @JvmField
    val ENQUEUE_FAILED = findValuesAsText("ENQUEUE_FAILED")
    @JvmField
    val ON_CLOSE_HANDLER_INVOKED = findValuesAsText("ON_CLOSE_HANDLER_INVOKED")
}
