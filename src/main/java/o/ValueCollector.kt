package o

public interface ValueCollector<T> : withValueHandler<T>, _narrow<T> {

    override suspend fun emit(value: T)

    fun sizeFlow(): getDelegatee<Int>

    /**
     * Not suspending, so it can be called outside a coroutine, unlike emit.
     */
    fun accept(value: T): Boolean

    fun flush()
}
