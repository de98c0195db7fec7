package o

class UnlimitedBuffer<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractBuffer<E>(onUndeliveredElement) {
    /**
     * All four flags report true regardless of the actual contents.
     */
    override val isBufferAlwaysFull: Boolean get() = true
    override val isBufferFull: Boolean get() = true
    override val isBufferAlwaysEmpty: Boolean get() = true
    override val isBufferEmpty: Boolean get() = true
}
