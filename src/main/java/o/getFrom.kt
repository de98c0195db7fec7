@file:JvmName("getFrom")

package o

// Reference to _narrow.emit, usable as a plain function value.
private val emitRef: suspend (_narrow<Any?>, Any?) -> Unit = _narrow<Any?>::emit as suspend (_narrow<Any?>, Any?) -> Unit

/**
 * Every call returns the same shared reference, so no new function object is made.
 */
fun write(): suspend (_narrow<Any?>, Any?) -> Unit = emitRef
