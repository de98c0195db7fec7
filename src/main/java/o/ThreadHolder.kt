/*
 * Supplies a fixed thread, given at construction, as the result of thread().
 */
package o

class ThreadHolder(private val waiterThread: Thread) : WaitingBase() {
    override fun thread() = waiterThread
}
