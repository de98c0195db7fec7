package o

/**
 * Playback control with start and stop, plus state queries.
 */
interface spilloverCount {

    fun start()

    fun stop()

    fun isPlayable(): Boolean

    fun isStopped(): Boolean
}
