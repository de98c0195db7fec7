/*
 * Immutable state holding filter options and selections keyed by string, plus loading and expand
 * flags.
 */
package o

data class RemoteFiltersViewState(
    val loading: Boolean = false,
    val error: String = "",
    val filters: Map<String, List<String>> = emptyMap(),
    val selectedFilters: Map<String, List<String>> = emptyMap(),
    val expandAll: Boolean = false
) {
    companion object
}
