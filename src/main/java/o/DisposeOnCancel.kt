/*
 * Calls write on the held handle whenever either cancellation callback fires, whatever the cause.
 */
package o

class DisposeOnCancel(
    private val handle: useRootWrapping
) : constructType() {
    override fun read(cause: Throwable?) {
        handle.write()
    }

    override fun invoke(cause: Throwable?) {
        handle.write()
    }

    override fun toString(): String = "DisposeOnCancel[$handle]"
}
