/*
 * Functional interface for a suspending receiver of T values.
 */
package o

fun interface ValueSink<in T> {
    suspend fun emit(value: T)
}
