/*
 * Builds one shared value on first access, and IconCompatParcelizer() returns that same instance
 * every time. The value is a Recomposer$broadcastFrameClock$1 holding a packed value, a default
 * and an instance, wrapped in a VectorConvertersKt$IntSizeToVector$2 whose other slots are null.
 */
package o

object constructReader {
    private val value: `VectorConvertersKt$IntSizeToVector$2` = run {
        val instance = `ComposableLambdaImpl$invoke$12`.RemoteActionCompatParcelizer()
        val defaultValue = `ComposableLambdaImpl$invoke$18`.AudioAttributesCompatParcelizer()
        // 16f in the low 32 bits, 1 in the high bits
        val packed = `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer((16.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
        // A ClassCastException here would fail the object's initialization, so every later access
        // would throw as well.
        val typedInstance = instance as `ComposableLambdaImpl$invoke$12`
        val clock = `Recomposer$broadcastFrameClock$1`(0L, packed, defaultValue, null, null, typedInstance, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262105)
        `VectorConvertersKt$IntSizeToVector$2`(null, null, null, null, null, null, null, null, null, clock, null, null, null, null, 15871)
    }

    @JvmStatic
    fun IconCompatParcelizer(): `VectorConvertersKt$IntSizeToVector$2` {
        return value
    }
}
