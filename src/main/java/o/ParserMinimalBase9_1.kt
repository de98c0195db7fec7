/*
 * Builds a URL string by reflectively calling a static three-string method on a class obtained
 * from nextLongValue.write. It then pairs manager.write from parser with an `instance$20` built
 * from that URL and params.
 */
package o

class ParserMinimalBase9_1 (
    private val firstArg: String,
    private val secondArg: String,
    private val parser: EventActivator,
    private val params: Map<*, *>) {
    
    suspend fun run(): Any? {
        // The URL is built by a class resolved at runtime; the original exception is rethrown unwrapped
        val url = try {
            val method = (nextLongValue.write(
                32 - (android.view.ViewConfiguration.getTouchSlop() shr 8),
                android.view.ViewConfiguration.getJumpTapTimeout().shr(16),
                android.view.ViewConfiguration.getWindowTouchSlop().shr(8).toChar()
            ) as Class<*>)
                .getMethod("AudioAttributesCompatParcelizer",
                    String::class.java,
                    String::class.java,
                    String::class.java)
            // secondArg fills both the second and third parameters, and the null receiver requires
            // a static method.
            method.invoke(null, firstArg, secondArg, secondArg) as String
        } catch (e: Throwable) {
            // Method failures arrive wrapped with the real exception as cause; causeless errors
            // such as ClassCastException pass through unchanged.
            throw e.cause ?: e
        }

        val manager = parser.IconCompatParcelizer()
        // The call's return value becomes run's result.
        return ParcelableVolumeInfo.IconCompatParcelizer(
            manager.write,
            `instance$20`(null, manager, url, params)
        )
    }
}
