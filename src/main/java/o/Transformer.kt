/*
 * Applies a Converter from T to produce a Reference of V.
 */
package o

interface Transformer<T> {
    fun <V: Target> convert(converter: Converter<T, V>): Reference<V>
}
