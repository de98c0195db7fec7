package o

/**
 * Loads a class whose name the app keeps in its hidden string table, picked by length, offset and
 * key. Callers call a static method of the class by reflection and rethrow what fails.
 */
object nextLongValue {

    @JvmStatic
    fun write(length: Int, offset: Int, key: Char): Any = Class.forName(hiddenName(length, offset, key))

    // The hidden string data is not in this build, so every name is empty and the lookup throws.
    @Suppress("UNUSED_PARAMETER")
    private fun hiddenName(length: Int, offset: Int, key: Char): String = ""
}
