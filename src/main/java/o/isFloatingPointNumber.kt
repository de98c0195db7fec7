package o

/**
 * Timer based on [System.nanoTime].
 * @see System.nanoTime
 */
object isFloatingPointNumber : isDouble() {

    /**
     * Nanosecond readings only measure elapsed time, not wall-clock time.
     */
    override fun AudioAttributesCompatParcelizer(): Long = System.nanoTime()

}
