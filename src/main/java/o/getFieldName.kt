package o

class getFieldName<T> constructor(
    private val sink: weirdStringException<T>
) : _narrow<T> {
    /**
     * Each emitted value goes to sink in the order it was emitted.
     */
    override suspend fun emit(value: T) {
        sink.IconCompatParcelizer(value)
    }
}
