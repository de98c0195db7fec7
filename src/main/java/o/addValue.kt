package o

/**
 * A flow source over a fixed array.
 */
class addValue(private var values: Array<Any?>): InjectableValues {
    override suspend fun collect(narrow: _narrow) {
        // Elements are emitted in array order, nulls included. An empty array emits nothing.
        for (element in values) {
            narrow.emit(element)
        }
    }

}
