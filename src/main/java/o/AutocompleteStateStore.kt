package o

/**
 * Keeps each text block's pending autocomplete state under the block's id, so a block whose view is
 * rebuilt (a list row rebound, a screen recreated) picks up where it left off.
 */
class AutocompleteStateStore private constructor() {

    private val suggestions = HashMap<String, Any?>()

    fun states(): MutableMap<String, Any?> = suggestions

    companion object {
        private val instance = AutocompleteStateStore()

        @JvmStatic
        fun getInstance(): AutocompleteStateStore = instance
    }
}
