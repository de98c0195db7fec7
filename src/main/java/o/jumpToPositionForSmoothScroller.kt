package o

/** The provider that OpenSourcePresenterImpl.Runner hands on. */
interface jumpToPositionForSmoothScroller {
    fun read(): Any?
}
