package o

import kotlinx.coroutines.CoroutineDispatcher

abstract class UseCounter : CoroutineDispatcher() {
    var useCount = 0L // current use count
    var index: ArrayQueue<introspectForCreation<*>>? = null // queued tasks, may be null
    var needsFlush = false // set once the use count has been incremented

    protected open fun onIdle() {} // called when the use count drops to zero after an increment
    protected open fun nextTimeout(): Long { // returns the next timeout to wait for
        val index = index ?: return Long.MAX_VALUE
        // Equal positions mean an empty queue, so there is no timeout (Long.MAX_VALUE). Otherwise
        // 0, to run at once.
        return if (index.head == index.tail) Long.MAX_VALUE else 0
    }

    fun runNext(): Boolean {
        val index = index ?: return false
        // True only when a task was taken and run. A null index or no task gives false.
        return index.removeFirstOrNull()?.run() != null
    }

    fun isQueueEmpty(): Boolean {
        val index = index ?: return true
        return index.head == index.tail
    }

    protected open fun isIdle(): Boolean {
        val index = index ?: return true
        return index.head == index.tail
    }

    open fun drainNext(): Long { // runs the next task: 0 if one ran, else Long.MAX_VALUE
        return if (index?.removeFirstOrNull()?.run() != null) {
            0
        } else {
            Long.MAX_VALUE
        }
    }

    fun incrementUseCount() {
        useCount++
        needsFlush = true
    }

    fun decrementUseCount(delta: Boolean = false) {
        // With delta, one unit of 1L shl 32 (4294967296) is removed, so one Long carries two
        // counts. For example, 4294967299 minus one unit leaves 3.
        useCount -= if (delta) 1L shl 32 else 1L
        // At zero or below, the idle steps run.
        if (useCount > 0) return  // not idle
        findCoercionFromBlankString.RemoteActionCompatParcelizer()
        // onIdle fires only once incrementUseCount has run at least once.
        if (needsFlush) onIdle()
    }

    companion object {
        @JvmStatic
        fun countFor(b: Boolean): Long {
            // Returns 1L shl 32 when b is true, otherwise 1L.
            return if (b) 1L shl 32 else 1L
        }
    }
}
