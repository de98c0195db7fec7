/*
 * Wraps a symbol so it prints in angle brackets, "x" as "<x>".
 */
package o

class SymbolMarker(private val symbol: String) {
  override fun toString(): String = "<$symbol>"
}
