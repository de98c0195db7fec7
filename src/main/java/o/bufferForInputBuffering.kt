/*
 * Never empty; toString uses type's "New" text when
 * findCoercionFromBlankString.IconCompatParcelizer() holds.
 */
package o

class bufferForInputBuffering(override val type: getContextualType) : bufferAsCopyOfValue {
    override fun isEmpty() = false
    override fun toString(): String = when {
        findCoercionFromBlankString.IconCompatParcelizer() -> type.AudioAttributesCompatParcelizer("New")
        else -> super.toString()
    }
}
