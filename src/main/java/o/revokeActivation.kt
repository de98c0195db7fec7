/*
 * Revokes activation for the given event rather than activeEvent. It gets the request URL by
 * reflectively invoking a static method with the event's nodeUrl and eid, then sends a request
 * with no params or headers. The response or any Exception becomes a NetworkResult.
 */
package o

import android.text.TextUtils
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun PrireRoRepository.revokeActivation(event: PrireRoEvent)
        : NetworkResult<Any> {
    return try {
        // The revoke-activation URL builder is resolved reflectively; the real cause of a failed call is rethrown.
        val eventUrl = try {
            (nextLongValue.write(32 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                TextUtils.getOffsetBefore("", 0), (ViewConfiguration.getEdgeSlop() shr 16).toChar()) as Class<*>).getMethod(
                "MediaBrowserCompat\$ItemReceiver", String::class.java, String::class.java).invoke(
                null, event.nodeUrl, event.eid) as String
        } catch (e: Throwable) {
            // If the rethrown Throwable is not an Exception, the outer catch skips it and it
            // reaches the caller.
            throw e.cause ?: e
        }
        val response = AudioAttributesImplApi21Parcelizer.read(
            eventUrl,
            emptyMap(), emptyMap())
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(
                IOException(response.errorBody()?.string()), response.raw()
                    .code
            )
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
