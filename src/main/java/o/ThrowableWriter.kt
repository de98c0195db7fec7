/*
 * The bound makes T both a Throwable and its own ThrowableWriter, so write returns that type.
 */
package o

interface ThrowableWriter<T> where T : Throwable, T : ThrowableWriter<T> {

    fun write(): T
}
