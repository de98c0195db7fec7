package o

interface ThemeScope : MeasureReader {
    /**
     * Returns a value of the same type as task.
     */
    fun <T> read(anotherScope: StateListOwner, task: T): T

    // Holds a replaceable block
    class Holder(@JvmField var block: (ToggleGestureScope) -> Unit)
}
