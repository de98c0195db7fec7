/*
 * Returns (base·(1 + rate·x) + weight·rate)·e^(rate·x), the derivative of (base·x +
 * weight)·e^(rate·x); for example, base 1, rate 1, weight 0 at x = 0 gives 1.
 */
package o

import kotlin.math.exp

/**
 * Функция экспоненциального смещения
 */
class ExpDampedFunction(
    private val base: Double,
    private val rate: Double,
    private val weight: Double
) : (Number) -> Number {
    override fun invoke(x: Number): Double {
        val term1 = base * (1.0 + rate * x.toDouble())
        val term2 = weight * rate
        val exp = exp(rate * x.toDouble())
        return (term1 + term2) * exp
    }
}
