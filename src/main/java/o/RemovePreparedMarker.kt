/*
 * One shared marker object, built by SymbolMarker with the name REMOVE_PREPARED.
 */
package o

@JvmField
val REMOVE_PREPARED_MARKER: Any = SymbolMarker("REMOVE_PREPARED")
