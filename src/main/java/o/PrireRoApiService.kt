/*
 * Declares the app's HTTP calls as Retrofit suspend functions, each taking its full target through
 * @Url, so the endpoint is chosen per call rather than fixed in annotations. Several methods share
 * a name and differ only in parameters and return type; bodies are string-keyed maps and headers
 * are passed as a map on each call. Every call but the bodiless POST returns Response, so a
 * non-2xx status arrives as a value the caller must check rather than as an exception. The nested
 * handler fans one Deferred provider out to two handlers.
 */
package o

import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.ActivatedPerson
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.pushtoken.PushToken
import com.prirero.android.ui.virtualsessions.model.InitialState
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.Reactions
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * Placed on the interface so it covers every method's map parameters, header maps included.
 */
@JvmSuppressWildcards // Retrofit refuses the wildcard Kotlin writes for a Map<String, Any> body
interface PrireRoApiService {

    // Hands a provider, once available, to both handlers.
    class AudioAttributesCompatParcelizer<T>(
        private val listener1: Deferred.DeferredHandler<T>,
        private val listener2: Deferred.DeferredHandler<T>
    ) : Deferred.DeferredHandler<T> {
        /**
         * Every provider is passed on to both handlers.
         */
        override fun handle(scrollHandle: Provider<T>) {
            // listener1 always runs first; if it throws, listener2 is never called.
            listener1.handle(scrollHandle)
            listener2.handle(scrollHandle)
        }
    }

    /**
     * Retrofit rejects a null key or value in the headers map and turns each value into a header
     * string, by default with toString().
     */
    @POST
    suspend fun AudioAttributesCompatParcelizer(@Url url: String, @Body body: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<setImeOptions>

    @GET
    suspend fun AudioAttributesCompatParcelizer(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<NodeInfo>

    @GET
    suspend fun AudioAttributesCompatParcelizer(@Url url: String): Response<PdfAnnotationDocument>

    /**
     * Body values may be null here, unlike the Map<String, Any> bodies elsewhere; how a null is
     * written depends on the configured converter.
     */
    @POST
    suspend fun AudioAttributesImplApi21Parcelizer(@Url url: String, @Body body: Map<String, Any?>): Response<PrireRoEvent>

    /**
     * No Response is returned, so the caller sees neither the status code nor the body.
     */
    @POST
    suspend fun AudioAttributesImplApi21Parcelizer(@Url url: String)

    /**
     * ResponseBody hands back the raw bytes without running them through a converter.
     */
    @POST
    suspend fun AudioAttributesImplApi26Parcelizer(@Url url: String, @Body body: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<ResponseBody>

    @POST
    suspend fun AudioAttributesImplApi26Parcelizer(@Url url: String, @Body body: Map<String, String>): Response<PollExecution>

    @PUT
    suspend fun AudioAttributesImplBaseParcelizer(@Url url: String, @Body body: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<ResponseBody>

    @POST
    suspend fun AudioAttributesImplBaseParcelizer(@Url url: String, @Body body: Map<String, Any?>): Response<InvitationResponse>

    @POST
    suspend fun IconCompatParcelizer(@Url url: String, @Body body: Map<String, Any?>, @HeaderMap headers: Map<String, Any>): Response<PushToken>

    @GET
    suspend fun IconCompatParcelizer(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<List<Map<String, Any>>>

    @GET
    suspend fun IconCompatParcelizer(@Url url: String): Response<Reactions>

    @Multipart
    @POST
    suspend fun IconCompatParcelizer(@Url url: String, @Part requestBody: MultipartBody.Part, @Part images: List<MultipartBody.Part>): Response<Map<String, Any>>

    /**
     * Any? leaves the body's shape entirely to the configured converter.
     */
    @POST
    suspend fun `MediaBrowserCompat$CustomActionResultReceiver`(@Url url: String, @Body body: Map<String, Any>): Response<Any?>

    @GET
    suspend fun `MediaBrowserCompat$ItemReceiver`(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<ResponseBody>

    @POST
    suspend fun `MediaBrowserCompat$ItemReceiver`(@Url url: String): Response<Interaction>

    @POST
    suspend fun `MediaBrowserCompat$SearchResultReceiver`(@Url url: String, @Body body: Map<String, Any>): Response<PdfAnnotationAnswer>

    @POST
    suspend fun RemoteActionCompatParcelizer(@Url url: String, @Body body: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<TplInvitationResponse>

    @GET
    suspend fun RemoteActionCompatParcelizer(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<Map<String, Any>>

    @GET
    suspend fun RemoteActionCompatParcelizer(@Url url: String): Response<List<Question>>

    @POST
    suspend fun read(@Url url: String, @Body body: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<Map<String, Any>>

    @GET
    suspend fun read(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<Session>

    @GET
    suspend fun read(@Url url: String): Response<InitialState>

    @HTTP(method = "DELETE", hasBody = true)
    suspend fun write(@Url url: String, @Body body: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<Map<String, Any?>>

    @GET
    suspend fun write(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<ActivatedPerson>

    @GET
    suspend fun write(@Url url: String): Response<VirtualSession>
}
