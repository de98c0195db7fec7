package o

/**
 * A [TwoWayConverter] converts a type [T] to a vector type [V] and back.
 */
interface TwoWayConverter<T, V : getViewListMeasuredWidth> {
    /**
     * A function that converts the type [T] to a vector type [V].
     */
    val convertToVector: (T) -> V

    /**
     * A function that converts a vector type [V] to the type [T].
     */
    val convertFromVector: (V) -> T
}
