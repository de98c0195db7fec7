package o

/** The provider that OpenSourcePresenterImpl.Runner hands on. */
interface ValueSupplier {
    fun read(): Any?
}
