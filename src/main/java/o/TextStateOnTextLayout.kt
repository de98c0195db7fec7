/*
 * Defines a closed set of singleton keys whose type argument fixes the value type: two keys carry
 * SizeInfo, one a list of SelectableIdInfo and thirteen Float; the private constructor keeps
 * subclasses to these nested objects.
 */
package o

/**
 * Typed keys: each object fixes the type of the value it stands for.
 */
sealed class TextStateOnTextLayout<out T> private constructor() {
    /**
     * Because T is declared out, this key also counts as a TextStateOnTextLayout<Any>, so keys of
     * different value types can share one collection.
     */
    object SizeProperty1 : TextStateOnTextLayout<SizeInfo>()

    object FloatProperty1 : TextStateOnTextLayout<Float>()

    object SelectableIdsProperty : TextStateOnTextLayout<List<SelectableIdInfo>>()

    object FloatProperty2 : TextStateOnTextLayout<Float>()

    object FloatProperty3 : TextStateOnTextLayout<Float>()

    object FloatProperty4 : TextStateOnTextLayout<Float>()

    object FloatProperty5 : TextStateOnTextLayout<Float>()

    object FloatProperty6 : TextStateOnTextLayout<Float>()

    object SizeProperty2 : TextStateOnTextLayout<SizeInfo>()

    object FloatProperty7 : TextStateOnTextLayout<Float>()

    object FloatProperty8 : TextStateOnTextLayout<Float>()

    object FloatProperty9 : TextStateOnTextLayout<Float>()

    object FloatProperty10 : TextStateOnTextLayout<Float>()

    object FloatProperty11 : TextStateOnTextLayout<Float>()

    object FloatProperty12 : TextStateOnTextLayout<Float>()

    /**
     * Each key is a singleton object with no equals override, so keys compare by identity.
     */
    object FloatProperty13 : TextStateOnTextLayout<Float>()
}
