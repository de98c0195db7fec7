package o

class UnlimitedBuffer<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractBuffer<E>(onUndeliveredElement) {
    /**
     * The full flags report false; the empty flags report true regardless of the actual contents.
     */
    override val isBufferAlwaysFull: Boolean get() = false
    override val isBufferFull: Boolean get() = false
    override val isBufferAlwaysEmpty: Boolean get() = true
    override val isBufferEmpty: Boolean get() = true
}
