/*
 * Three shared marker instances, each a SymbolMarker with its own label.
 */
package o

internal object FlowSymbols {
    @JvmField val NULL = SymbolMarker("NULL")
    @JvmField val UNINITIALIZED = SymbolMarker("UNINITIALIZED")
    @JvmField val DONE = SymbolMarker("DONE")
}
