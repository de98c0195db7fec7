package o

import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.Ref

/**
 * Skips values while [predicate] holds; from the first value it rejects on, everything is passed to [downstream].
 */
class DropWhileCollector(

    private val flag: Ref.BooleanRef,
    private val downstream: FlowCollector<Any?>,
    private val predicate: suspend (Any?) -> Boolean

) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        // The flag is shared by reference. Once set it stays set, and predicate is never called
        // again.
        if (flag.element) downstream.emit(value)
        else {

            // With predicate x < 3, the values 1, 2, 5, 1 emit 5 and 1.
            if (!predicate(value)) {
                flag.element = true
                downstream.emit(value)
            }

        }

    }

}
