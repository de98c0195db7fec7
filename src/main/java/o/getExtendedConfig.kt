/*
 * Holds an alignment and a matchParentSize flag as a single element, so folding or testing over it
 * touches only itself; equality and hashing depend on just these two fields.
 */
package o

internal class getExtendedConfig(
    var alignment: `BoxWithConstraintsKt$BoxWithConstraints$2`,
    var matchParentSize: Boolean,
    inspectorInfo: `AlignmentLineKt$LastBaseline$1`.() -> Unit
) : MultiSelectListPreferenceDialogFragmentCompat(inspectorInfo), `MaterialThemeKt$MaterialTheme$1$1` {

    /**
     * Applies operation exactly once, with this as the only element.
     */
    override fun <R> AudioAttributesCompatParcelizer(initial: R, operation: (`FillModifier$measure$1`.read, R) -> R): R =
        operation(this, initial)

    override infix fun IconCompatParcelizer(other: `FillModifier$measure$1`): `FillModifier$measure$1` =
        super<`MaterialThemeKt$MaterialTheme$1$1`>.IconCompatParcelizer(other)

    override fun <R> RemoteActionCompatParcelizer(initial: R, operation: (R, `FillModifier$measure$1`.read) -> R): R =
        operation(initial, this)

    override fun write(predicate: (`FillModifier$measure$1`.read) -> Boolean): Boolean =
        predicate(this)

    /**
     * Ignores parentData and returns this, replacing whatever value came in.
     */
    override fun `SnapshotStateList$retainAll$1`.read(parentData: Any?): Any? = this@getExtendedConfig

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val that = other as? getExtendedConfig ?: return false
        // inspectorInfo is left out, so instances that differ only in it count as equal.
        return this.alignment == that.alignment && this.matchParentSize == that.matchParentSize
    }

    override fun hashCode(): Int = this.alignment.hashCode() * 31 + this.matchParentSize.hashCode()

    override fun toString(): String = "BoxChildData(alignment=" + this.alignment + ", matchParentSize=" + this.matchParentSize + ')'
}
