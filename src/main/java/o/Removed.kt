/*
 * Wraps a single entry and renders it as Removed[entry] in its string form.
 */
package o

class Removed(@JvmField val entry: canConvertToExactIntegral) {

    override fun toString(): String {
        return "Removed[$entry]"
    }
}
