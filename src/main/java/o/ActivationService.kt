/*
 * Runs the two activation requests (public login and third-party login) as cold flows that the
 * activation data source exposes as LiveData. Each flow emits Loading, then one Success or Error.
 * Both flows go through one shared emitRequest, which resolves the endpoint, adds the fixed
 * headers and a localip parameter, posts on ioDispatcher and parses the body with the given
 * Jackson parser. The nested AnalyticsEventForwarder passes chosen measurement events on to an
 * analytics connector listener.
 */
package o

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.prirero.android.activation.data.ActivationDataSource
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.net.URI
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.ResponseBody

class ActivationService : AccountWebServiceBase(), ActivationDataSource {

    /**
     * The flow only begins collecting, and so sending the request, once asLiveData's LiveData
     * becomes active.
     */
    override fun activateViaPublicLogin(endpoint: String, branding: String, params: Map<String, String>):
            LiveData<out NetworkResult<DsPublicLoginExtraResponse>> =
        streamDsPublicLoginExtra(endpoint, branding, params).asLiveData()

    override fun activateViaThirdPartyLogin(endpoint: String, branding: String, params: Map<String, String>):
            LiveData<out NetworkResult<TplInvitationResponse>> =
        streamTplInvitation(endpoint, branding, params).asLiveData()

    /**
     * flow is cold, so each collection sends a new POST.
     */
    fun streamDsPublicLoginExtra(
        endpoint: String,
        branding: String,
        params: Map<String, String>,
    ): kotlinx.coroutines.flow.Flow<NetworkResult<DsPublicLoginExtraResponse>> = flow {
        emitRequest(
            endpoint = endpoint,
            branding = branding,
            parse = ::parseDsPublicLoginExtraResponse,
            params = params,
        )
    }

    fun streamTplInvitation(
        endpoint: String,
        branding: String,
        params: Map<String, String>,
    ): kotlinx.coroutines.flow.Flow<NetworkResult<TplInvitationResponse>> = flow {
        emitRequest(
            endpoint = endpoint,
            branding = branding,
            parse = ::parseTplInvitationResponse,
            params = params,
        )
    }

    /**
     * Builds the request from scratch on each call, so header values such as language and scheme
     * are read fresh for each collection.
     */
    private suspend fun <T> FlowCollector<NetworkResult<T>>.emitRequest(
        endpoint: String,
        branding: String,
        parse: (ResponseBody) -> T,
        params: Map<String, String>,
    ) {
        // This runs before Loading and outside the try, so a URI syntax failure propagates to the
        // collector instead of becoming an Error result.
        val resolvedEndpoint = resolveEndpoint(endpoint)
        val requestHeaders = mutableMapOf<String, String>().apply {
            put("Accept", "application/json")
            put("Content-Type", "application/json")
            put("branding", branding)
            put("scheme", SchemeConfig.getInstance().scheme())
            put("language", DeviceUtils.systemDefaultLanguage())
            put("deviceId", App.get().udid)
        }
        val client = JsonHttpRequest(resolvedEndpoint, requestHeaders)
        // Sent as the second argument to post, separately from the caller's params.
        val additionalQueryParams = mutableMapOf<String, String>().apply {
            put("localip", NetworkAddress.getIpAddress())
        }

        // Collectors see Loading before any network work, so they can show progress.
        emit(NetworkResult.Loading)
        // The request runs on the IO dispatcher; any failure is reported as an error result with the HTTP code if known.
        val result: NetworkResult<T> = withContext(ioDispatcher) {
            // Declared outside the try so the catch can read the HTTP code. It stays null when
            // post throws, so the Error then carries no code.
            var response: Response? = null
            try {
                response = client.post(params, additionalQueryParams)
                // parse goes through handleResponse inside the try, so anything it throws here
                // ends up in Error.
                val responseBody = handleResponse(response, parse)
                NetworkResult.Success(responseBody)
            } catch (error: Throwable) {
                NetworkResult.Error(error, response?.code)
            }
        }
        // A flow emits in its collector's context, so the result goes out after the IO work.
        emit(result)
    }

    /**
     * Registers itself with the SDK as soon as it is constructed. No unregister call appears here.
     */
    class AnalyticsEventForwarder constructor(
        sdk: AppMeasurementSdk,
        private val callback: com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener,
        private val eventNames: Set<String>,
    ) : AppMeasurementSdk.OnEventListener {

        init {
            sdk.registerOnMeasurementEventListener(this)
        }

        override fun onEvent(origin: String?, name: String?, params: Bundle?, timestamp: Long) {
            // A null name is also dropped, because the Set<String> can never contain null.
            if (name !in eventNames) {
                return
            }

            val bundle = Bundle().apply {
                putString("events", validate.IconCompatParcelizer(name))
            }

            callback.onMessageTriggered(2, bundle)
        }
    }

    /**
     * Reads the whole body stream into a DsPublicLoginExtraResponse. A Jackson mapping failure is
     * thrown to emitRequest's catch.
     */
    private fun parseDsPublicLoginExtraResponse(body: ResponseBody): DsPublicLoginExtraResponse {
        return ObjectMapperFactory.getMapper().readValue(
            body.byteStream(),
            DsPublicLoginExtraResponse::class.java,
        )
    }

    private fun parseTplInvitationResponse(body: ResponseBody): TplInvitationResponse {
        return ObjectMapperFactory.getMapper().readValue(
            body.byteStream(),
            TplInvitationResponse::class.java,
        )
    }

    companion object {
        private fun resolveEndpoint(endpoint: String): String {
            val candidate = if (endpoint.startsWith("http://") || endpoint.startsWith("https://")) {
                endpoint
            } else {
                "${ServerAddress.baseUrl()}$endpoint"
            }
            return URI(candidate).normalize().toString()
        }
    }
}
