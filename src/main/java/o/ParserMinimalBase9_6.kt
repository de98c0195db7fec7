/*
 * Delivers the stored PrireRoEvent to the function callback when run is called.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

class ParserMinimalBase9_6(
    private val event: PrireRoEvent,
    private val function: (PrireRoEvent) -> Unit
) {

    suspend fun run() {
        function.invoke(event)
    }


}
