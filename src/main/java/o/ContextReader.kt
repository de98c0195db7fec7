/*
 * Supplies a Context through read(), while writeAll calls write() on each given reader in array
 * order.
 */
package o

import android.content.Context

class ContextReader(private val context: Context) : ValueSupplier<Context> {
    override fun read() : Context = isLayoutSuppressed.IconCompatParcelizer(context)

    companion object {
        suspend fun writeAll(readers: Array<out deserializerInstance<*>>) {
            readers.forEach { it.write() }
        }
    }
}
