package o

/** Supplies a value for a request. */
interface ValueProvider {
    fun provide(request: ValueRequest): Any?
}
