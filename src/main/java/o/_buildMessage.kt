package o

object _buildMessage : _narrow<Any?> {
    /**
     * Discards every emitted value without suspending.
     */
    override suspend fun emit(value: Any?) = Unit
}
