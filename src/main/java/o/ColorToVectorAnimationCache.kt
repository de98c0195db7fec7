/*
 * Holds one shared AnimateContentSize, built from a packed color and a copy of it at 0.4 alpha. It
 * also holds a provider key whose default factory returns that same instance.
 */
package o

object ColorToVectorAnimationCache {
    private val cache: ProvidableKey<AnimateContentSize> =
        FocusableFactory(
            ScrollStateSaver,
            ColorToVectorAnimationFactory as () -> AnimateContentSize,
        )

    private val value: AnimateContentSize =
        run {
            // 0xFF4286F4 packed into the high 32 bits
            val packedColor = ColorValue.fromPacked((4282550004L and 0xffffffffL) shl 32)
            AnimateContentSize(packedColor, ColorValue.withAlpha(packedColor, 0.4f), 0.toByte())
        }

    @JvmStatic
    fun getValue(): AnimateContentSize = value

    @JvmStatic
    fun getCache(): ProvidableKey<AnimateContentSize> = cache
}
