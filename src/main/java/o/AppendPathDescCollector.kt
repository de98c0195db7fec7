package o

class AppendPathDescCollector<R>(
    private val function: suspend getBaseSettings.(_narrow<R>) -> Unit
) : InjectableValues<R> {
    suspend override fun collect(criteria: _narrow<R>) {
        // Each collect runs the function in a fresh scope from _appendPathDesc.read.
        _appendPathDesc.read {
            function(this, criteria)
        }
    }
}
