/*
 * Returns scaleA·e^(rateA·x) + scaleB·e^(rateB·x) + shift; at x = 0 both exponentials are 1, so
 * the result is scaleA + scaleB + shift.
 */
package o

import kotlin.math.exp

/**
 * Функция взвешенной суммы экспонент со смещением
 */
class ExpSumWithShiftFunction(
    private val scaleA: Double,
    private val rateA: Double,
    private val scaleB: Double,
    private val rateB: Double,
    private val shift: Double
) : (Number) -> Number {
    override fun invoke(x: Number): Double {
        return scaleA * exp(rateA * x.toDouble()) + scaleB * exp(rateB * x.toDouble()) + shift
    }
}
