/*
 * Extends ClickableGesture with operations to record reads, writes and modifications, query or
 * clear its contents, apply changes, run a prepare block and set composable content.
 */
package o

interface PressInteractionHandler: ClickableGesture {
    fun containsAll(modifierElement: Set<*>): Boolean

    fun isEmpty(): Boolean

    fun clearAll()

    fun isMutable(): Boolean

    fun apply()

    fun recordRead(value: Any?)

    fun recordModifications(values: Set<*>)

    fun recordWrite(value: Any?)

    fun prepare(block: () -> Unit)

    fun setContent(content: (ClickableGestureScope, Int) -> Unit)
}
