package o

/** What _appendEscape.Runner hands its provider to when it runs. */
fun interface dispatchToOnItemTouchListeners {
    fun handle(provider: jumpToPositionForSmoothScroller)
}
