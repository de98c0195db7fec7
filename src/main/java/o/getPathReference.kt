package o

internal object getPathReference {
    @JvmField val NULL = findValuesAsText("NULL")
    @JvmField val UNINITIALIZED = findValuesAsText("UNINITIALIZED")
    @JvmField val DONE = findValuesAsText("DONE")
}
