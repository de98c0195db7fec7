/*
 * A state that holds no value, whose active flag alone decides IconCompatParcelizer and renders
 * Empty{Active} or Empty{New}.
 */
package o

internal class EmptyState(val active: Boolean) : bufferAsCopyOfValue {
    override fun RemoteActionCompatParcelizer(): getContextualType? = null
    override fun IconCompatParcelizer(): Boolean = active
    override fun toString(): String = "Empty{${if (active) "Active" else "New"}}"
}
