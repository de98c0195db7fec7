@file:JvmName("FlowEmitReference")

package o

import kotlinx.coroutines.flow.FlowCollector

// Reference to FlowCollector.emit, usable as a plain function value.
private val emitRef: suspend (FlowCollector<Any?>, Any?) -> Unit = FlowCollector<Any?>::emit as suspend (FlowCollector<Any?>, Any?) -> Unit

/**
 * Every call returns the same shared reference, so no new function object is made.
 */
fun write(): suspend (FlowCollector<Any?>, Any?) -> Unit = emitRef
