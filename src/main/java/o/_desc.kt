/*
 * Singleton getDateFormat whose string form is always "Active".
 */
package o

object _desc : getDateFormat {
    override fun toString() = "Active"
}
