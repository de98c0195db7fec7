/*
 * Wraps one value, which toString shows as Empty[value].
 */
package o

internal class Empty(@JvmField val locked: Any?) {
    @Override
    override fun toString(): String {
        return "Empty[" + this.locked + ']'
    }
}
