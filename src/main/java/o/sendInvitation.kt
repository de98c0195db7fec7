/*
 * Sends an invitation token to a URL that is looked up at runtime by reflection, then maps the
 * response to a NetworkResult.
 */
package o

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration

import com.prirero.android.models.result.NetworkResult

import java.io.IOException

suspend fun PrireRoRepository.sendInvitation(token: String): NetworkResult<Any> {

    return try {
        // The URL comes from a reflectively resolved class; failures surface their underlying cause
        val responseUrl = try {
            ((nextLongValue.write(
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 32,
                -16777216 - Color.rgb(0, 0, 0),
                TextUtils.getOffsetBefore("", 0).toChar()
            ) as Class<*>).getMethod("write").invoke(
                null
            )) as String
        } catch (e: Throwable) {
            // Rethrowing the cause unwraps the InvocationTargetException from invoke, so the outer
            // catch records the original exception rather than its wrapper.
            throw e.cause ?: e
        }

        // The token is sent under the key invitationToken. A null body or a non-2xx reply ends as
        // an Error.
        val response = apiService.AudioAttributesImplBaseParcelizer(responseUrl, mapOf("invitationToken" to token))
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code
            )
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
