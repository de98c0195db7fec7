/*
 * Wraps a Retrofit API service, a Room database and a plain OkHttp client behind suspend
 * functions. Each call goes through `result` on `dispatcher`, which turns a Retrofit `Response` or
 * a thrown exception into a `NetworkResult`. `activeEvent` holds the in-memory state that
 * `request`, `startLiveStream` and `stopLiveStream` read, so `setActiveEvent` must run before
 * them. Database writes run inside `withTransaction`. The companion object supplies the shared
 * Jackson mapper, a converter factory that tries scalars before JSON, and helpers that add the
 * default request fields or flatten list rows.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.MultipartBody
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.IOException
import java.lang.reflect.Type
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference

/**
 * PrireRoRepository
 *
 * Gives access to the PrireRo API and to the local database.
 */
class PrireRoRepository private constructor(
    val apiService: PrireRoApiService,
    val database: PrireRoDB,
    private val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * The only public constructor. It runs calls and serialization on Dispatchers.IO and launches
     * the live-stream work on AppComponents.scope.
     */
    constructor(apiService: PrireRoApiService, database: PrireRoDB) :
        this(apiService, database, AppComponents.scope, Dispatchers.IO)

    /** Invitation token sent along with the request parameters. */
    val invitationToken = AtomicReference<String>("")
    /** The currently active event. */
    lateinit var activeEvent: PrireRoEvent
    /**
     * Reading `activeEvent` before it is set throws, so callers test this first or use
     * `activeEventOrNull`.
     */
    val hasActiveEvent: Boolean get() = this::activeEvent.isInitialized
    val activeEventOrNull: PrireRoEvent? get() = if (hasActiveEvent) activeEvent else null
    /** The event stored as active, the number of installed events, and the event of eid and pid (ActiveEventTracker's look-ups). */
    suspend fun loadActiveEvent(): PrireRoEvent? = database.prireRoDao().getActiveEvent()
    /**
     * A null count from the DAO is reported as 0.
     */
    suspend fun checkEventStatus(): Int = database.prireRoDao().getEventCount() ?: 0
    suspend fun lookupEvent(eid: String, pid: String): PrireRoEvent? = database.prireRoDao().getEvent(eid, pid)
    /**
     * In this class it is only posted true, from `setActiveEvent`; `postValue` makes that safe
     * from any thread.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Each of these wrappers switches to `dispatcher` and lets `result` catch every exception, so
     * failures come back as `NetworkResult.Error` and are never thrown.
     */
    suspend fun loadData(endpoint: String, headers: Map<String, String> = emptyMap()) =
        withContext(dispatcher) { result { apiService.RemoteActionCompatParcelizer(endpoint, headers) } }
    suspend fun sendData(endpoint: String, data: Any?, headers: Map<String, String> = emptyMap()) =
        withContext(dispatcher) { result { apiService.read(endpoint, body(data), headers) } }
    /**
     * The request is sent with an empty map in the body position.
     */
    suspend fun deleteData(endpoint: String, headers: Map<String, String> = emptyMap()) =
        withContext(dispatcher) { result { apiService.write(endpoint, emptyMap(), headers) } }
    suspend fun fetchAll(endpoint: String, headers: Map<String, String> = emptyMap()) =
        withContext(dispatcher) { result { apiService.IconCompatParcelizer(endpoint, headers) } }
    /**
     * The caller's params are nested under "params" beside the default fields from
     * `buildRequestParams`, whereas `requestWithBody` sends them unwrapped.
     */
    suspend fun requestWithParams(
        endpoint: String,
        params: Map<String, Any?> = emptyMap(),
        headers: Map<String, String> = emptyMap()
    ) = withContext(dispatcher) { result { apiService.read(endpoint, buildRequestParams(params), headers) } }
    suspend fun requestWithBody(
        endpoint: String,
        params: Map<String, Any?>,
        headers: Map<String, String> = emptyMap()
    ) = withContext(dispatcher) { result { apiService.read(endpoint, body(params), headers) } }
    /** A PDF document's stored annotations, and the answer to storing them (AnnotationPresenter). */
    suspend fun loadAnnotationDocument(url: String) =
        withContext(dispatcher) { result { apiService.AudioAttributesCompatParcelizer(url) } }
    /**
     * The body map is passed to the service unchanged, with no default fields added.
     */
    suspend fun saveAnnotationDocument(url: String, body: Map<String, Any>) =
        withContext(dispatcher) { result { apiService.`MediaBrowserCompat$SearchResultReceiver`(url, body) } }
    suspend fun postData(
        endpoint: String,
        params: Map<String, Any?> = emptyMap(),
        headers: Map<String, String> = emptyMap()
    ) = withContext(dispatcher) { result { apiService.AudioAttributesImplApi26Parcelizer(endpoint, body(params), headers) } }
    /**
     * Sends a GET or POST request, stores the serialized response together with the
     * active event and the hash of the parameters, and returns the serialized response.
     */
    suspend fun request(
        method: String,
        url: String,
        params: Map<String, Any?>? = null,
        headers: Map<String, String>,
        useCache: Boolean
    ): String? {
        // "Cache-Control" is put first, so the caller's headers can override it. For example,
        // useCache=false with headers {"A":"b"} sends {"Cache-Control":"no-cache","A":"b"}.
        val tokens = LinkedHashMap<String, String>()
        if (!useCache) tokens["Cache-Control"] = "no-cache"
        tokens.putAll(headers)
        // Null params hash to 0. Equal maps give the same hash, so the stored record can be
        // matched to repeated identical requests.
        val hash = params?.hashCode() ?: 0
        // Only "POST" sends a body; any other method string goes out as the body-less call.
        val r = when (method) {
            "POST" -> withContext(dispatcher) { result { apiService.read(url, body(params), tokens) } }
            else -> withContext(dispatcher) { result { apiService.RemoteActionCompatParcelizer(url, tokens) } }
        }
        // An Error rethrows its exception to the caller. Any other result kind returns null and
        // stores nothing. A successful body that is not a Map throws ClassCastException.
        val data = when (r) {
            is NetworkResult.Success -> r.data as Map<*, *>
            is NetworkResult.Error -> throw r.exception
            else -> return null
        }
        // This needs `setActiveEvent` to have run first, or the lateinit access throws.
        val eventKey = activeEvent.appEIDPID
        val processed = withContext(dispatcher) { objectMapper.writeValueAsString(data) }
        // The record is written in its own transaction before the serialized string is returned.
        saveTokens(ResponseRecord(url, eventKey, hash, processed))
        return processed
    }
    /** Sets the active event in memory and marks it as the only active event in the database. */
    suspend fun setActiveEvent(participant: PrireRoEvent) {
        // The in-memory event is set before the database write, so `activeEvent` is updated even
        // if the transaction later fails.
        activeEvent = participant
        loading.postValue(true)
        // Tag crash reports with the active event.
        FirebaseCrashlytics.getInstance().setUserId(participant.pid.orEmpty())
        FirebaseCrashlytics.getInstance().setCustomKey("event", participant.toString())
        FirebaseCrashlytics.getInstance().setCustomKey("eid", participant.eid.orEmpty())
        FirebaseCrashlytics.getInstance().setCustomKey("pid", participant.pid.orEmpty())
        // A fixed value, sent as is.
        FirebaseCrashlytics.getInstance().setCustomKey("container", "bcgaa19")
        database.withTransaction {
            val eventDao = database.prireRoDao()
            // The flag is set before the comparison, so the stored event compares against a
            // participant already marked active.
            participant.activeEvent = true
            val current = eventDao.getActiveEvent()
            // If the stored active event already equals the participant, nothing is written.
            if (participant == current) return@withTransaction
            // The old active event is cleared and written back first, so at most one event stays
            // flagged active.
            if (current != null) {
                current.activeEvent = false
                eventDao.insertEvent(current)
            }
            eventDao.insertEvent(participant)
        }
    }
    /** Returns whether there is an event with the specified activation code. */
    suspend fun hasActCode(code: String?): Boolean =
        database.withTransaction {
            // All events are loaded and filtered in memory. A null code matches only events whose
            // actCode is null.
            database.prireRoDao().getAllEvents()
        }.any { it.actCode == code }
    suspend fun saveEvent(participant: PrireRoEvent) {
        // If push-token registration throws, the event is not inserted.
        PushTokenRegistrar.registerPushToken(participant)
        database.withTransaction {
            database.prireRoDao().insertEvent(participant)
        }
    }
    /**
     * Writes through the same DAO call inside a transaction, just as `saveAccount` does.
     */
    suspend fun insertAccount(account: DBAccount) {
        database.withTransaction {
            database.prireRoDao().insertAccount(account)
        }
    }
    suspend fun saveAccount(account: DBAccount) {
        database.withTransaction {
            database.prireRoDao().insertAccount(account)
        }
    }
    /**
     * Stores a response record built by `request`.
     */
    private suspend fun saveTokens(incomingValue: ResponseRecord) {
        database.withTransaction {
            database.prireRoDao().insertResponse(incomingValue)
        }
    }
    /**
     * Returns the stored accounts that have an invitation with the given activation code,
     * saving each of them again.
     */
    suspend fun accountsFor(actCode: String?): List<DBAccount> {
        // Takes only the first emission of the accounts Flow, so this works on a snapshot and does
        // not keep collecting.
        val accounts: Iterable<DBAccount> = database.prireRoDao().getAccounts().first()
        val insert = accounts.filter { account ->
            val c = account.endpoint ?: ""
            // Accounts are queried one after another, and a null endpoint is sent as "". A failed
            // request counts as no match rather than ending the loop.
            val r = withContext(dispatcher) { result { apiService.AudioAttributesImplBaseParcelizer(c, mapOf("token" to account.invitationToken)) } }
            if (r is NetworkResult.Success) {
                // Invitation groups with null invitations add nothing. A null `actCode` matches
                // items whose actcode is null.
                val items = (r.data as InvitationResponse).invitations.flatMap { it.invitations ?: emptyList() }
                if (items.any { it.actcode == actCode }) return@filter true
            }
            false
        }
        // Each matching account is saved in its own transaction.
        insert.forEach { saveAccount(it) }
        return insert
    }
    /** A web page's own requests, sent through the app's HTTP client with the page's headers. */
    suspend fun get(url: String, headers: Map<String, String>) = send("GET", url, null, headers)
    suspend fun post(url: String, body: String?, headers: Map<String, String>) = send("POST", url, body, headers)
    suspend fun put(url: String, body: String?, headers: Map<String, String>) = send("PUT", url, body, headers)
    /**
     * GET sends no body. Other methods send `body` or "", typed by the "Content-Type" header, or
     * untyped when that header is missing or unparsable.
     */
    private suspend fun send(method: String, url: String, body: String?, headers: Map<String, String>): NetworkResult<ResponseBody> =
        withContext(dispatcher) {
            try {
                val requestBody = if (method == "GET") null else (body ?: "").toRequestBody(headers["Content-Type"]?.toMediaTypeOrNull())
                // Invalid header names or values, or a bad URL, throw here and come back as an
                // Error.
                val request = Request.Builder().url(url).headers(headers.toHeaders()).method(method, requestBody).build()
                val response = AppComponents.okHttpClient.newCall(request).execute()
                // On success the open body is handed to the caller, who must close it. On failure
                // the response is closed and the message reads like "POST <url>: 500".
                if (response.isSuccessful) NetworkResult.Success(response.body!!)
                else response.use { NetworkResult.Error(IOException("$method $url: ${it.code}"), it.code) }
            } catch (e: Exception) {
                // Network errors land here with no HTTP code.
                NetworkResult.Error(e)
            }
        }
    /** Posts [params] together with the file [parts] as one multipart request to [url]. */
    suspend fun postMultipart(url: String, params: MultipartBody.Part, parts: List<MultipartBody.Part>): NetworkResult<Map<String, Any>> =
        withContext(dispatcher) { result { apiService.IconCompatParcelizer(url, params, parts) } }
    /** The invitations of [account], fetched from its endpoint with its invitation token. */
    suspend fun getInvitations(account: DBAccount): NetworkResult<InvitationResponse> =
        withContext(dispatcher) { result { apiService.AudioAttributesImplBaseParcelizer(account.endpoint ?: "", mapOf("token" to account.invitationToken)) } }
    /** Sets the default values for the parameters being sent to the PrireRo servers. */
    fun buildRequestParams(params: Any): Map<String, Any> = mapOf(
        "params"    to params,
        "platform"  to "android",
        "env"       to "native",
        "timezone"  to TimeZone.getDefault(),
        "lang"      to Locale.getDefault().toLanguageTag(),
        "version"   to "2.7.0",
        "invitationToken" to invitationToken.get()
    )
    /** Starts the live stream in the background. */
    fun startLiveStream(liveStreamId: String) {
        scope.launch {
            withContext(dispatcher) {
                // The URL is `nodeUrl` followed by "/api/v1/eid/e1/live-stream/s9/start-watching"
                // when eid is "e1" and the id is "s9". The result is ignored, and an unset
                // `activeEvent` fails only inside the launched coroutine.
                apiService.AudioAttributesImplApi21Parcelizer(activeEvent.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/start-watching", activeEvent.eid, liveStreamId))
            }
        }
    }
    /** Stops watching the live stream in the background, as [startLiveStream] starts it. */
    fun stopLiveStream(liveStreamId: String) {
        // Returns at once; `stopWatching` runs later on `scope`.
        scope.launch { withContext(dispatcher) { stopWatching(liveStreamId) } }
    }
    /** A request's outcome: the body of a successful response, or its failure with the HTTP code. */
    private suspend fun <T> result(call: suspend () -> Response<T>): NetworkResult<T> = try {
        val response = call()
        val body = response.body()
        // A successful response with a null body is still an Error. For example, a 204 reply gives
        // Error(HttpException, 204).
        if (response.isSuccessful && body != null) NetworkResult.Success(body)
        else NetworkResult.Error(HttpException(response), response.code())
    } catch (e: Exception) {
        // Exceptions thrown before any response exists, such as IOException, give an Error with no
        // code.
        NetworkResult.Error(e)
    }

    /** A JSON object body; null params send an empty object. */
    @Suppress("UNCHECKED_CAST")
    private fun body(params: Any?): Map<String, Any> = (params ?: emptyMap<String, Any>()) as Map<String, Any>

    /**
     * These members are static so that code building the Retrofit client and other callers can
     * share one mapper and one converter.
     */
    companion object {
        /** Object mapper for the API converter; unknown properties are ignored. */
        @JvmStatic
        val objectMapper: ObjectMapper = jacksonObjectMapper().apply {
            configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            // Disables `INFER_PROPERTY_MUTATORS`, so a property seen only through its getter is
            // not given an inferred field or setter to write through.
            configure(MapperFeature.INFER_PROPERTY_MUTATORS, false)
        }
        /** Returns a map with all the default initial values. */
        @JvmStatic
        @Throws(JsonProcessingException::class)
        fun withDefaults(params: String?) : MutableMap<String, Any> {
            // Null params start from an empty map, and malformed JSON throws
            // `JsonProcessingException`.
            val body = params?.let { ObjectMapperFactory.getMapper().readValue(it, object : TypeReference<MutableMap<String, Any>>() {}) } ?: mutableMapOf()
            // These writes overwrite matching keys from the parsed JSON. Unlike
            // `buildRequestParams`, no invitation token is added.
            body["platform"]  = "android"
            body["env"]       = "native"
            body["timezone"]  = TimeZone.getDefault()
            body["lang"]      = Locale.getDefault().toLanguageTag()
            body["version"]   = "2.7.0"
            return body
        }
        /** Merges the "value" and "doc" maps of every map row into the row itself. */
        @JvmStatic
        fun processList(list: List<Any?>): List<Any?> = list.map { obj ->
            var value = obj
            // Non-map rows pass through unchanged.
            if (value is Map<*, *>) {
                // The row is copied, so the input map is left unmodified and its own keys,
                // including "value" and "doc", are kept.
                val doc = value.toMutableMap()
                @Suppress("UNCHECKED_CAST")
                val items = value["value"] as? Map<Any?, Any?>
                @Suppress("UNCHECKED_CAST")
                val data = value["doc"] as? Map<Any?, Any?>
                // "doc" is merged after "value", so it wins on clashes.
                // {"id":1,"value":{"x":2},"doc":{"x":3}} ends with "x"=3 and "id"=1.
                items?.let { doc.putAll(it) }
                data?.let { doc.putAll(it) }
                value = doc
            }
            value
        }
        /** Converter factory for the client's API: scalars first, then JSON. */
        @JvmStatic
        val converterFactory: Converter.Factory = object : Converter.Factory() {
            private val jsonFactory = JacksonConverterFactory.create(objectMapper)
            private val scalarFactory = ScalarsConverterFactory.create()
            override fun responseBodyConverter(
                type: Type,
                annotations: Array<Annotation>,
                retrofit: Retrofit
            ): Converter<ResponseBody, *>? {
                // The scalars factory returns null for types other than String, primitives and
                // their boxes, so every other type falls through to Jackson.
                return scalarFactory.responseBodyConverter(type, annotations, retrofit)
                    ?: jsonFactory.responseBodyConverter(type, annotations, retrofit)
            }
            override fun requestBodyConverter(
                type: Type,
                parameterAnnotations: Array<Annotation>,
                methodAnnotations: Array<Annotation>,
                retrofit: Retrofit
            ): Converter<*, RequestBody>? {
                // Request bodies follow the same order: scalar types are written as plain text,
                // and everything else is serialized by Jackson with `objectMapper`.
                return scalarFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
                    ?: jsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
            }
        }
    }
}
