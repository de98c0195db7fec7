package o

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.coroutineScope

class WallClock : TimeSource {

    companion object {
        @JvmField
        var read: WallClock? = null

        // Runs the block as a scoped coroutine bound to the caller's context
        @JvmStatic
        suspend fun <R> runInScope(
            block: suspend CoroutineScope.() -> R
        ): R = coroutineScope(block)
    }

    /**
     * Wall-clock milliseconds since the Unix epoch; this jumps if the device clock is changed.
     */
    override fun AudioAttributesCompatParcelizer(): Long = System.currentTimeMillis()

}
