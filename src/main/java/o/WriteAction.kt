/*
 * Runs the wrapped action when invoked; a null action makes invoke do nothing.
 */
package o

class WriteAction(private val write: (() -> Unit)?) : () -> Unit {
    /** @suppress */
    override operator fun invoke() {
        write?.invoke()
    }
}
