package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import o.JsonHttpRequest

/** Asks the public app's url for the activation code of its public event. */
class ActivationRepository(val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    /** Blocking: call it on [dispatcher]. */
    fun checkPublicApp(publicAppUrl: String?): NetworkResult<PublicAppCode> {
        if (publicAppUrl.isNullOrEmpty()) return NetworkResult.Error(IOException("No public app url"), null)
        return try {
            JsonHttpRequest(publicAppUrl).get().use { response ->
                val body = response.body
                if (response.code != 200 || body == null) {
                    NetworkResult.Error(IOException(response.message), response.code)
                } else {
                    NetworkResult.Success(ObjectMapperFactory.getMapper().readValue(body.bytes(), PublicAppCode::class.java))
                }
            }
        } catch (e: IOException) {
            NetworkResult.Error(e, null)
        }
    }

    /** The public app's answer: the code its event is activated with. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class PublicAppCode(var code: String = "")
}
