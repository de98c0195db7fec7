package o

/** The provider that _appendEscape.Runner hands on. */
interface jumpToPositionForSmoothScroller {
    fun read(): Any?
}
