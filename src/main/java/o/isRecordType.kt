package o

class isRecordType<T>(private val values: InjectableValues<T>, private val function: suspend (T) -> Unit) :
    InjectableValues<T> {
    override suspend fun collect(collector: _narrow<T>) {
        values.collect(Emitter(collector, function))
    }

    // Runs the action on each value before passing it on downstream.
    private class Emitter<T>(private val collector: _narrow<T>, private val function: suspend (T) -> Unit) :
        _narrow<T> {
        override suspend fun emit(value: T) {
            // The action completes before the value goes downstream. If the action throws, the
            // value is never emitted.
            function.invoke(value)
            collector.emit(value)
        }
    }
}
