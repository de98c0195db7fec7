package o

internal object getPathReference {
    @JvmField val NULL = SymbolMarker("NULL")
    @JvmField val UNINITIALIZED = SymbolMarker("UNINITIALIZED")
    @JvmField val DONE = SymbolMarker("DONE")
}
