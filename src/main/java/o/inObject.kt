/*
 * Holds a single content function that draws nothing. It is created once when the object is first
 * used and returned by read(), and Header uses it when its content argument is defaulted. The
 * function only asks the composer to skip when the change bits allow it.
 */
package o

import kotlin.Unit
import kotlin.jvm.functions.Function3

@Suppress("UNCHECKED_CAST")
object inObject {
    private val defaultContent: Function3<getLifecycleOwner, `ClickableKt$clickable$4$gesture$1$2`, Int, Unit>

    init {
        // Content that draws nothing and only skips its group when unchanged.
        val emptyContent: getLifecycleOwner.(`ClickableKt$clickable$4$gesture$1$2`, Int) -> Unit = { composer, changed ->
            if (((changed and 0x51) xor 0x10) == 0 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                composer.initViewTreeOwners()
            }
        }
        val lambda = `ScrollableKt$ModifierLocalScrollableContainer$1`(-985533483, false)
        lambda.read(emptyContent)
        defaultContent = lambda as Function3<getLifecycleOwner, `ClickableKt$clickable$4$gesture$1$2`, Int, Unit>
    }

    @JvmStatic
    fun read(): Function3<getLifecycleOwner, `ClickableKt$clickable$4$gesture$1$2`, Int, Unit> {
        return defaultContent
    }
}
