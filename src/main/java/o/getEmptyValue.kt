package o

class getEmptyValue(val exception: Throwable) : _narrow<Any?> {
    /**
     * Every emit fails by rethrowing the same stored exception.
     */
    override suspend fun emit(value: Any?) {
        throw exception
    }
}
