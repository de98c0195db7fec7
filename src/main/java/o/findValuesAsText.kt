package o

/**
 * A named marker value: holders tell states apart by comparing references with it, and the name
 * shows when it is printed.
 */
class findValuesAsText(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
