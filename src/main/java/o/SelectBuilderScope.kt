/*
 * Declares builder calls for a select: a clause with a result handler, or a timeout.
 */
package o

import kotlinx.coroutines.selects.SelectClause1 as isTextual

interface SelectBuilderScope<R> {
    fun <Q> onSelect(
        source: isTextual<out Q>,
        block: suspend (Q) -> R
    )

    fun onTimeout(timeMillis: Long, block: suspend () -> R)
}
