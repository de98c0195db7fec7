/*
 * Declares an abstract pair of members: one yields a Long, the other a Runnable.
 */
package o

abstract class _format {
    abstract fun IconCompatParcelizer(): Long
    abstract fun write(): Runnable
}
