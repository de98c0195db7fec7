package o

/** Runs OpenSourcePresenterImpl.Runner's call: hands the provider to its listener. */
object dispatchLayoutStep1 {
    @JvmStatic
    fun read(listeners: dispatchToOnItemTouchListeners, scroller: ValueSupplier) = listeners.handle(scroller)
}
