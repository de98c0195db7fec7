/*
 * Hands the event to the callback synchronously, on the caller's thread.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

@JvmOverloads
fun deliverPrireRoEvent(event: PrireRoEvent, callback: (PrireRoEvent) -> Unit) {
    callback(event)
}
