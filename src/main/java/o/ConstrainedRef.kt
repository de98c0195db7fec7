/*
 * Pairs a semantics ref with a constraint block. Equality and hashing use only the ref's key and
 * the block's own equals, so two refs with the same key and block count as equal.
 */
package o

class ConstrainedRef(
    @JvmField val ref: SemanticsPropertyKey,
    @JvmField val constrain: FocusPropertiesScope.() -> Unit
) : ModalDrawerEntry {
    override val key = ref.key

    override fun equals(other: Any?) = ((other is ConstrainedRef) &&
            ref.key == other.ref.key &&
            constrain == other.constrain)

    override fun hashCode() =
        ref.key.hashCode() * 31 + constrain.hashCode()
}
