/*
 * Contract to start, stop, and query playable or stopped state.
 */
package o

interface Playable {

    fun start()

    fun stop()

    fun isPlayable(): Boolean

    fun isStopped(): Boolean
}
