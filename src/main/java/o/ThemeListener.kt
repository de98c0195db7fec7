/*
 * Declares a single no-argument callback with no return value for implementers.
 */
package o

interface ThemeListener {
    fun onThemeChanged()
}
