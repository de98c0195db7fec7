package o

/** What OpenSourcePresenterImpl.Runner hands its provider to when it runs. */
fun interface dispatchToOnItemTouchListeners {
    fun handle(provider: ValueSupplier)
}
