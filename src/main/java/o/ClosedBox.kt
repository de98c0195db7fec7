/*
 * Holds a Throwable cause and answers the reportWrongTokenException contract with fixed results:
 * both no-argument accessors return the instance itself, and both overloads taking read1 notify it
 * and return the same constant.
 */
package o

internal class ClosedBox<in E>(
    @JvmField val cause: Throwable
) : unknownTypeException(), reportWrongTokenException<E> {
    override fun AudioAttributesCompatParcelizer(): Any = this
    override fun RemoteActionCompatParcelizer(): Any = this
    override fun RemoteActionCompatParcelizer(read1: canConvertToExactIntegral.read?): SymbolMarker {
        val text = getActiveView.AudioAttributesCompatParcelizer
        if (read1 != null) read1.IconCompatParcelizer.write(read1)
        return text
    }
    override fun RemoteActionCompatParcelizer(element: E, read1: canConvertToExactIntegral.read?): SymbolMarker {
        val text = getActiveView.AudioAttributesCompatParcelizer
        if (read1 != null) read1.IconCompatParcelizer.write(read1)
        return text
    }
    override fun RemoteActionCompatParcelizer(element: E) {}
    override fun read() {}
    override fun IconCompatParcelizer(mismatch: ClosedBox<*>) { findCoercionFromBlankString.RemoteActionCompatParcelizer() }
    /**
     * Tags the instance with its identity hash in hex plus the cause, for example
     * Closed@1b6d3586[java.io.IOException].
     */
    override fun toString() = "Closed@${Integer.toHexString(System.identityHashCode(this))}[$cause]"
}
