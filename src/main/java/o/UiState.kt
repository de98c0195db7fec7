/*
 * Holds one screen state: optional data and error, plus loading and refreshing flags. The hash
 * mixes the fields with 31, e.g. null, null, true, false gives 31.
 */
package o

public data class UiState<T>(
  val data: T? = null,
  val error: String? = null,
  val loading: Boolean = false,
  val refreshing: Boolean = false
) {

  override fun hashCode(): Int {
    var result = data?.hashCode() ?: 0
    result = result * 31 + (error?.hashCode() ?: 0)
    result = result * 31 + (if (loading) 1 else 0)
    return result * 31 + (if (refreshing) 1 else 0)
  }

  override fun toString(): String =
    "UiState(data=$data, error=$error, loading=$loading, refreshing=$refreshing)"
}
