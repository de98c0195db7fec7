/*
 * Builds a URL from three distinct strings through a reflectively found static method on a class
 * obtained from nextLongValue.write. It then returns ParcelableVolumeInfo.IconCompatParcelizer
 * applied to manager.write and an `instance$22` holding the URL and params.
 */
package o

class ParserMinimalBase9_2 (
    private val firstArg: String,
    private val secondArg: String,
    private val thirdArg: String,
    private val parser: EventActivator,
    private val params: Map<*, *>) {
    suspend fun run(): Any? {
        // The URL is built by a class resolved at runtime; the original exception is rethrown unwrapped
        val url = try {
            // Only this value's sign is used: it becomes -1, 0 or 1, then a char argument.
            val complexToFloat = android.util.TypedValue.complexToFloat(0)
            val method =
                (nextLongValue.write(
                    android.view.ViewConfiguration.getMinimumFlingVelocity().shr(16) + 32,
                    android.text.AndroidCharacter.getMirror('0') - 48,
                    (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1).toChar()
                ) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer",
                            String::class.java, String::class.java, String::class.java)
            // Each string goes to its own parameter, and the null receiver requires a static
            // method.
            method.invoke(null, firstArg, secondArg, thirdArg) as String
        } catch (e: Throwable) {
            // Reflection wraps the method's own exception, so the cause is rethrown; causeless
            // errors pass unchanged.
            throw e.cause ?: e
        }
        val manager = parser.IconCompatParcelizer()
        return ParcelableVolumeInfo.IconCompatParcelizer(
            manager.write,
            `instance$22`(null, manager, url, params)
        )
    }
}
