package o

/**
 * Passes the received throwable on to [handler].
 */
internal class InvokeHandler(
        private val handler: (Throwable?) -> Unit
) : findRootValueDeserializer() {
    /**
     * Both entry points forward the same cause, null included, straight to handler.
     */
    override fun invoke(cause: Throwable?) {
        handler(cause)
    }

    override fun read(cause: Throwable?) {
        handler(cause)
    }
}
