/*
 * An analytics event whose properties start from listId. Each optional value is copied onto them
 * only when it is non-null, so omitted values stay unset here.
 */
package o

open class FilterEventToken(
    agendaFilterEventName: String,
    private val listId: String,
    private val hasBeenApplied: Boolean? = null,
    private val filters: String? = null,
    private val query: String? = null
) : AnalyticsEvent(agendaFilterEventName) {
    init { _valueComplete(listId).apply {
        super.setProperties(this)
        hasBeenApplied?.let { RemoteActionCompatParcelizer = it }
        filters?.let { IconCompatParcelizer = filters }
        query?.let { read = it }
    } }
}
