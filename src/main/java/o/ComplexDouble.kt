/*
 * A complex number as a mutable pair of real and imaginary doubles.
 */
package o

data class ComplexDouble(var _real: Double, var _imaginary: Double)
