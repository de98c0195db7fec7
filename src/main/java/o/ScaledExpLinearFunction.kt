/*
 * Returns (offset + slope·x)·e^(rate·x) + shift; for example, offset 1, slope 2, rate 0 and shift
 * 3 at x = 1 give 3·1 + 3 = 6.
 */
package o

import kotlin.math.exp

/**
 * Функция масштабированной экспоненты с линейным смещением
 */
class ScaledExpLinearFunction(
    private val offset: Double,
    private val slope: Double,
    private val rate: Double,
    private val shift: Double
) : (Number) -> Number {
    override fun invoke(x: Number): Double {
        val a = offset + slope * x.toDouble()
        val b = rate * x.toDouble()
        return a * exp(b) + shift
    }
}
