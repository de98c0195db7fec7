package o

/**
 * Disposes [handle] when invoked or cancelled.
 */
class DoneCallback(private val handle: DisposableHandle) : CancelHandler() {
    @Override
    override fun invoke(data: Any?): Any {
        handle.dispose()
        return Unit
    }

    override fun onError(e: Throwable?) {
        handle.dispose()
    }
}
