package o

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException

// Passes upstream values on until the limit is reached, then aborts the upstream flow.
class getErasedSignature(private val flow: Flow<Any?>, i: Int) : Flow<Any?> {
    /**
     * This value, taken from the constructor argument, is the limit passed to each collection.
     */
    private var limit = i

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A fresh counter per collect call, so every collection starts from zero.
        val counterRef = Ref.IntRef()
        try {
            flow.collect(
                getGenericSignature(
                    counter = counterRef,
                    limit = limit,
                    collector = collector
                )
            )
        } catch (exc: AbortFlowException) {
            // An abort raised for a different collector is rethrown so that its owner can handle
            // it.
            if (exc.read !== collector) throw exc
        }
    }
}
