/*
 * Returns coefficient·rate1·e^(rate1·x) + coefficient2·rate2·e^(rate2·x), the derivative of
 * coefficient·e^(rate1·x) + coefficient2·e^(rate2·x); at x = 0 this is coefficient·rate1 +
 * coefficient2·rate2.
 */
package o

import kotlin.math.exp

/**
 * Функция взвешенной суммы двух экспонент
 */
class TwoExpWeightedFunction(
    private val coefficient: Double,
    private val rate1: Double,
    private val coefficient2: Double,
    private val rate2: Double
) : (Number) -> Number {
    override fun invoke(x: Number): Double {
        val exp1 = exp(rate1 * x.toDouble())
        val exp2 = exp(rate2 * x.toDouble())

        return (coefficient * rate1 * exp1) + (coefficient2 * rate2 * exp2)
    }
}
