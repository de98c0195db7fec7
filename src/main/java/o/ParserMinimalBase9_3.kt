/*
 * Builds a URL by reflectively calling a static two-string method named write on a class from
 * nextLongValue.write. It then returns ParcelableVolumeInfo.IconCompatParcelizer applied to
 * manager.write and an `instance$19` carrying the URL and params.
 */
package o

class ParserMinimalBase9_3 (
    private val firstArg: String,
    private val secondArg: String,
    private val parser: EventActivator,
    private val params: Map<*, *>) {
    suspend fun run(): Any? {
        // The URL is built by a class resolved at runtime; the original exception is rethrown unwrapped
        val url = try {
            // Only the sign of this length matters, mapped below to -1, 0 or 1.
            val length = android.graphics.PointF.length(0f, 0f)
            val obfuscatedClass = nextLongValue.write(
                android.text.TextUtils.lastIndexOf("", '0') + 33,
                if (length > 0f) 1 else if (length == 0f) 0 else -1,
                android.view.ViewConfiguration.getLongPressTimeout().shr(16).toChar()) as Class<*>
            val method = obfuscatedClass
                .getMethod("write", String::class.java,
                    String::class.java)
            // A non-String result throws inside the try and is rethrown unchanged.
            method.invoke(null, firstArg, secondArg) as String
        } catch (e: Throwable) {
            // An invocation failure rethrows its cause, and other errors are rethrown as they are.
            throw e.cause ?: e
        }

        val manager = parser.IconCompatParcelizer()
            return ParcelableVolumeInfo.IconCompatParcelizer(
                manager.write,
                `instance$19`(null, manager, url, params)
            )
    }
}
