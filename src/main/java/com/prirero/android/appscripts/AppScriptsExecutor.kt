/*
 * Runs server-side app scripts for the active event and routes what they return. The
 * executeAppScript overloads launch executeAppScriptFlow in scope and ignore its output. That flow
 * builds the script URL, posts params through repository as plain data or multipart, hands each
 * response map to handleEvents, and emits the map's "response" value converted to T. handleEvents
 * turns returned events into broadcasts through postFunction, or into further openDocument script
 * runs. The on-load, on-show and on-hide entry points resolve their own URLs and fetch them with
 * loadData; without an active event they return, while the flow fails.
 */
package com.prirero.android.appscripts

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.content.Intent
import com.prirero.android.PrireRoActivity

import kotlinx.coroutines.CoroutineDispatcher

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.io.File
import java.net.URLConnection
import java.util.Locale
import java.util.TimeZone
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import o.DiscardingCollector
import o.Logger
import o.UriPathResolver
import o.PrireRoRepository
import o.OnEachFlow
import o.nextLongValue
import o.AppComponents
import o.App

/**
 * The default dependencies are the app-wide repository and scope; dispatcher (IO by default) is
 * where the request flow and params serialization run.
 */
class AppScriptsExecutor(
    val repository: PrireRoRepository = AppComponents.repository,
    val scope: CoroutineScope = AppComponents.scope,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Execute an appScript by its [jsSourceName] and [params].
     * It executes asynchronously in [scope].
     */
    fun executeAppScript(jsSourceName: String, params: Map<String, Any> = mapOf(), errorCallback: ((Throwable) -> Unit)? = null) {
        // Collecting is what starts the cold flow; the values it receives are not returned, and
        // failures reach errorCallback through the flow's catch, not through the caller.
        scope.launch {
            executeAppScriptFlow<Any>(AppScriptInfo(jsSourceName, params), errorCallback)
                .collect(DiscardingCollector)
        }
    }

    /**
     * Execute an appScript by its [appScriptInfo].
     * It executes asynchronously in [scope].
     */
    fun executeAppScript(appScriptInfo: AppScriptInfo, errorCallback: ((Throwable) -> Unit)? = null) {
        scope.launch {
            executeAppScriptFlow<Any>(appScriptInfo, errorCallback)
                .collect(DiscardingCollector)
        }
    }

    /**
     * Execute an appScript by its [appScriptInfo].
     * It executes asynchronously in [scope].
     */
    fun executeAppScript(appScriptInfo: AppScriptInfo) {
        executeAppScript(appScriptInfo, null)
    }

    /**
     * Execute an appScript by its [jsSourceName].
     * It executes asynchronously in [scope].
     */
    fun executeAppScript(jsSourceName: String) {
        executeAppScript(jsSourceName, mapOf(), null)
    }

    /**
     * Same as the three-argument overload with no error callback, so failures are only logged.
     */
    fun executeAppScript(jsSourceName: String, params: Map<String, Any>) {
        executeAppScript(jsSourceName, params, null)
    }

    /**
     * The flow is cold, so nothing is sent until it is collected. The function is inline and
     * reified so jacksonTypeRef can capture T, which is why errorCallback must be noinline to be
     * stored inside the catch lambda.
     */
    inline fun <reified T> executeAppScriptFlow(appScriptInfo: AppScriptInfo, noinline errorCallback: ((Throwable) -> Unit)? = null): Flow<T> {
        val typeRef = jacksonTypeRef<T>()
        // Wraps the request flow with a lambda that gives each response map to handleEvents before
        // the response is extracted further down.
        val handledResults = OnEachFlow(
                flow<Map<String, Any>> {
                    // Reads the active event from AppComponents.repository, not from the
                    // constructor's repository; with no active event the flow fails with this
                    // exception, which the catch below logs and forwards.
                    val vals = AppComponents.repository.activeEvent
                        ?: throw UninitializedPropertyAccessException("lateinit property activeEvent has not been initialized")
                    val nodeUrl = vals.nodeUrl
                    val eid = vals.eid
                    // A path of exactly "openDocument" is rewritten to actions/open-document
                    // before the URL is built.
                    val path = fixOpenDocumentPath(appScriptInfo.path)
                    // Resolves the app script URL for the active event reflectively
                    val appScriptUrl = try {
                        (nextLongValue.write(
                            32 - Color.argb(0, 0, 0, 0),
                            ViewConfiguration.getScrollFriction().compareTo(0.0F) - 1,
                            Drawable.resolveOpacity(0, 0).toChar()
                        ) as Class<*>)
                            .getMethod("write", String::class.java, String::class.java, String::class.java)
                            .invoke(null, nodeUrl, eid, path) as String
                    } catch (e: Throwable) {
                        // A reflective invoke wraps the target's exception in an
                        // InvocationTargetException, so its cause is rethrown to surface the real
                        // error; other failures are rethrown as they are.
                        throw e.cause ?: e
                    }
                    // Null params become an empty map, so the multipart helpers and sendData
                    // always receive a map.
                    val params = appScriptInfo.params ?: mapOf()

                    // Feed and notes post types are sent as multipart, everything else as plain params
                    val res = when (appScriptInfo.postType) {
                        // Feed posts split the params into one JSON params part plus file parts
                        // for the media and, for video, its thumbnail.
                        AppScriptInfo.AppScriptInfoPostType.MULTIPART_FEED_POST -> {
                            val (appScriptParams, listOfMultiParts) = postFeedImageOrVideoMultipart(params)
                            repository.postMultipart(appScriptUrl, appScriptParams, listOfMultiParts)
                        }

                        // Any post type other than these two sends listParams when it is set and
                        // falls back to params.
                        AppScriptInfo.AppScriptInfoPostType.MULTIPART_NOTES_POST -> {
                            val (appScriptParams, listOfMultiParts) = postNoteImagesMultipart(params)
                            repository.postMultipart(appScriptUrl, appScriptParams, listOfMultiParts)
                        }

                        else ->
                            repository.sendData(appScriptUrl, appScriptInfo.listParams ?: params)
                    }

                    // Success emits the body as a response map, and Error is thrown into the catch
                    // below. Loading emits nothing, so the flow just completes.
                    when (res) {
                        is NetworkResult.Success<*> -> {
                            @Suppress("UNCHECKED_CAST")
                            emit(res.data as Map<String, Any>)
                        }
                        is NetworkResult.Error ->
                            throw res.exception
                        NetworkResult.Loading -> Unit
                    }
                }
            .catch { e ->
                Logger.report(e)
                // The catch swallows the failure after logging it and calling the callback, so
                // collectors see a flow that completes empty. It covers only the steps above it,
                // not handleEvents or the conversion below.
                errorCallback?.invoke(e)
            }
        ) { handleEvents(it) }

        // Emits only the "response" entry of each map; maps without that entry, or with a null
        // value, produce nothing. For example, {"events": [...], "response": {"id": 1}} yields
        // {"id": 1}.
        val responses = object : Flow<Any> {
            override suspend fun collect(collector: FlowCollector<Any>) {
                handledResults.collect(object : FlowCollector<Map<String, Any>> {
                    override suspend fun emit(value: Map<String, Any>) {
                        value["response"]?.let { collector.emit(it) }
                    }
                })
            }
        }

        // Converts each response into T with Jackson's convertValue and the captured typeRef, for
        // example a map into a data class; a mismatch throws during collection.
        val converted = object : Flow<T> {
            override suspend fun collect(collector: FlowCollector<T>) {
                responses.collect(object : FlowCollector<Any> {
                    override suspend fun emit(value: Any) {
                        collector.emit(PrireRoRepository.objectMapper.convertValue(value, typeRef))
                    }
                })
            }
        }

        // flowOn moves the request, handleEvents and the conversion onto dispatcher, while the
        // collector keeps its own context.
        return converted.flowOn(dispatcher)
    }

    /**
     * Requires _media_meta to be a map, or the cast throws. When it has a "data" file path, the
     * content type is guessed from the file name. A video adds a media part and a JPEG thumbnail
     * part; any other type adds only the media part.
     */
    suspend fun postFeedImageOrVideoMultipart(appScriptParams: Map<String, Any>): Pair<MultipartBody.Part, List<MultipartBody.Part>> {
        // This is a shallow copy, so _thumbnail_meta is added without touching the caller's map,
        // but the nested _media_meta map is still shared and gets mutated.
        val updatedAppScriptParams = appScriptParams.toMutableMap()
        val mediaMetadata = appScriptParams["_media_meta"] as MutableMap<String, Any>
        val listOfMultiParts = mutableListOf<MultipartBody.Part>()
        if (mediaMetadata.containsKey("data")) {
            val filePath = mediaMetadata["data"] as String
            val file = File(filePath)
            val contentTypeString = URLConnection.getFileNameMap().getContentTypeFor(filePath)
            if(contentTypeString.startsWith("video")) {
                // move the thumbnail metadata from _media_meta to the top-level params
                updatedAppScriptParams["_thumbnail_meta"] = (mediaMetadata["thumbnail"]) as Map<String, Any>

                // Removing the thumbnail from the shared nested map keeps it out of the params
                // JSON under _media_meta, since it now travels as _thumbnail_meta.
                mediaMetadata.remove("thumbnail")
                val mediaRequestBody = file.asRequestBody(contentTypeString.toMediaType())
                val mediaBody = MultipartBody.Part.createFormData("media", file.name, mediaRequestBody)
                listOfMultiParts.add(mediaBody)

                // The thumbnail's "data" entry must be a file path; it is sent under the form name
                // thumbnail and is always labelled image/jpeg.
                val thumbnailURI = ((updatedAppScriptParams["_thumbnail_meta"] as Map<String, Any>)["data"] as String)
                val thumbnailFile = File(thumbnailURI)
                val thumbnailRequestBody = thumbnailFile.asRequestBody("image/jpeg".toMediaType())
                val thumbnailBody =
                    MultipartBody.Part.createFormData("thumbnail", thumbnailFile.name, thumbnailRequestBody)
                listOfMultiParts.add(thumbnailBody)
            } else {
                val mediaRequestBody = file.asRequestBody(contentTypeString.toMediaType())
                val mediaBody = MultipartBody.Part.createFormData("media", file.name, mediaRequestBody)
                listOfMultiParts.add(mediaBody)
            }
        }
        // All params, including the edited metadata, become a single JSON part named params.
        return Pair(convertParamsToPart(updatedAppScriptParams), listOfMultiParts)
    }

    /**
     * Image items in note.rich_text_body that carry image_data have their file attached under a
     * per-item key, and image_data is dropped from the JSON. Items without image_data get an id
     * taken from their url. Requires a note with rich_text_body, or imageItems is null and !!
     * throws.
     */
    suspend fun postNoteImagesMultipart(appScriptParams: Map<String, Any>): Pair<MultipartBody.Part, List<MultipartBody.Part>> {
        // This is a shallow copy, so the image items edited below are the same objects reachable
        // from it and from the caller's map.
        val updatedAppScriptParams = appScriptParams.toMutableMap()
        val note = appScriptParams["note"] as MutableMap<String, Any>?
        val richTextBody = note?.get("rich_text_body") as List<MutableMap<String, Any>>?
        val imageItems = richTextBody?.filter { it["type"] == "image" }
        val listOfMultiParts = mutableListOf<MultipartBody.Part>()
        imageItems!!.forEach { imageItem ->
            val imageData = imageItem["image_data"] as Map<String, Any>?
            if (imageData != null) {
                // For example, timestamp 42 gives media-42, which serves as both the item's
                // media_key and the part's form name, linking the JSON entry to its file.
                val mediaKey = "media-${imageItem["timestamp"]}"
                imageItem["media_key"] = mediaKey
                imageItem["content_type"] = imageData["content_type"] as String
                // image_data.data is a URI string, which UriPathResolver turns into a file path
                // for the upload.
                val absolutePath = UriPathResolver.resolve(
                    App.get() as Context,
                    Uri.parse(imageData["data"] as String?)
                )
                val file = File(absolutePath)

                // A null content_type gives a request body with no media type.
                val mediaRequestBody = file.asRequestBody((imageData["content_type"] as String?)?.toMediaType())
                imageItem.remove("image_data")
                val mediaBody = MultipartBody.Part.createFormData(mediaKey, file.name, mediaRequestBody)
                listOfMultiParts.add(mediaBody)
            } else {
                // For example, the url "/abc/image.png" splits into [abc, image.png] once empty
                // segments are dropped, so the id is abc; a url with no segments throws.
                val autoGeneratedUrl = imageItem["url"] as String
                val id = autoGeneratedUrl.split("/").filter { it.isNotEmpty() }[0]
                imageItem["id"] = id
            }
        }
        return Pair(convertParamsToPart(updatedAppScriptParams), listOfMultiParts)
    }

    /**
     * Serializes on dispatcher and returns a form-data part named params with no file name.
     */
    suspend fun convertParamsToPart(appScriptParams: Map<String, Any>): MultipartBody.Part {
        return withContext(dispatcher) {
            val paramsJson = ObjectMapperFactory.getMapper().writeValueAsString(appScriptParams)
            MultipartBody.Part.createFormData("params", paramsJson)
        }
    }

    /**
     * Reads the optional events list of a response. If more than one steps event has non-empty
     * params, they are posted once as a combined list; then each event is handled in order.
     * Exceptions are logged rather than thrown, so a bad event stops the remaining events but not
     * the caller.
     */
    fun handleEvents(responseJSON: Map<String, Any>) {
        try {
            @Suppress("UNCHECKED_CAST")
            val events = responseJSON["events"] as List<HashMap<String, Any?>>? ?: return

            // A missing or non-string method counts as an empty string here and in the loop below,
            // so such events go to postFunction.
            val stepEvents = events.filter { (it["method"] as? String ?: "") == "steps" }

            // Steps events with no params map, or empty params, are dropped, so they neither count
            // toward combining nor appear in the list.
            @Suppress("UNCHECKED_CAST")
            val steps = stepEvents.map { (it["params"] as? Map<String, Any>) ?: emptyMap<String, Any>() }.filter { it.isNotEmpty() }

            // Several non-empty step events are posted together as one list
            val hasSteps = if (steps.size > 1) {
                Logger.log(steps.toString())
                postFunction(
                    mapOf(
                        "method" to "steps",
                        "params" to mapOf("list" to steps)
                    )
                )
                true
            } else {
                // With zero or one non-empty step, nothing is combined and each steps event is
                // posted on its own below; three steps events with params give one post with a
                // three-item list.
                false
            }

            events.forEach { event ->
                val method = (event["method"] as? String) ?: ""
                when (method) {
                    "openDocument" -> {
                        @Suppress("UNCHECKED_CAST")
                        val params = (event["params"] as? Map<String, Any>) ?: mapOf()
                        // Starts a new script run, using the event's method name as the script
                        // source name; its responses pass through handleEvents again.
                        executeAppScript(method, params)
                    }
                    "steps" -> {
                        // Once the combined list has been posted, every steps event is skipped,
                        // including those whose params were empty.
                        if (!hasSteps) {
                            postFunction(event)
                        }
                    }
                    else -> {
                        postFunction(event)
                    }
                }
            }

        } catch (e: Exception) {
            Logger.report(e, "AppscriptsExecutor - handleDataEvents")
        }
    }

    /**
     * Does nothing without an active event. Otherwise it builds the on-load URL from the node URL
     * and eid by reflectively invoking a static two-string method on the class returned by
     * nextLongValue.write, then fetches that URL in the background.
     */
    fun executeOnLoadAppScripts() {
        val vals = repository.activeEventOrNull ?: return
        val nodeUrl = vals.nodeUrl
        val eid = vals.eid
        // Resolves the on-load app script URL reflectively
        val appScriptUrl = try {
            (nextLongValue.write(
                TextUtils.indexOf("", "") + 32,
                Process.myTid() shr 22,
                (SystemClock.uptimeMillis().compareTo(0L) - 1).toChar()
            ) as Class<*>)
                .getMethod("MediaBrowserCompat\$CustomActionResultReceiver", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid) as String
        } catch (e: Throwable) {
            // Invocation failures are unwrapped and rethrown synchronously to the caller, before
            // any coroutine is launched.
            throw e.cause ?: e
        }
        executeAppEventAppScripts(url = appScriptUrl)
    }

    /**
     * Works like executeOnLoadAppScripts, but invokes a different reflected method to get the
     * on-show URL.
     */
    fun executeOnShowAppScripts() {
        val vals = repository.activeEventOrNull ?: return
        val nodeUrl = vals.nodeUrl
        val eid = vals.eid
        // Resolves the on-show app script URL reflectively
        val appScriptUrl = try {
            (nextLongValue.write(
                View.MeasureSpec.getMode(0) + 32,
                KeyEvent.normalizeMetaState(0),
                (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) - 1).toChar()
            ) as Class<*>)
                .getMethod("AudioAttributesImplApi26Parcelizer", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        executeAppEventAppScripts(url = appScriptUrl)
    }

    /**
     * Works like executeOnLoadAppScripts, but invokes a different reflected method to get the
     * on-hide URL.
     */
    fun executeOnHideAppScripts() {
        val vals = repository.activeEventOrNull ?: return
        val nodeUrl = vals.nodeUrl
        val eid = vals.eid
        // Resolves the on-hide app script URL reflectively
        val appScriptUrl = try {
            (nextLongValue.write(
                31 - Process.getGidForName(""),
                ViewConfiguration.getTapTimeout() shr 16,
                View.getDefaultSize(0, 0).toChar()
            ) as Class<*>)
                .getMethod("IconCompatParcelizer", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        executeAppEventAppScripts(url = appScriptUrl)
    }

    /**
     * Appends client context, for example ?platform=android&env=native&timezone=UTC&lang=en-US,
     * loads the URL, and passes each top-level map value of the reply to handleEvents. Non-map
     * values are ignored and errors are only logged.
     */
    private fun executeAppEventAppScripts(url: String) {
        scope.launch {
            val eventUrl = Uri.parse(url).buildUpon()
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("env", "native")
                .appendQueryParameter("timezone", TimeZone.getDefault().id) // e.g: Asia/Nicosia
                .appendQueryParameter("lang", Locale.getDefault().toLanguageTag()) // e.g: en-US
                .toString()
            when (val result = repository.loadData(eventUrl)) {
                is NetworkResult.Success<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    (result.data as Map<String, Any>).forEach { (_, value) ->
                        if (value is Map<*, *>) {
                            @Suppress("UNCHECKED_CAST")
                            handleEvents(value as Map<String, Any>)
                        }
                    }
                }

                is NetworkResult.Error ->
                    Logger.report(result.exception)
                NetworkResult.Loading -> Unit
            }
        }
    }

    /**
     * Hands a function call (its "method" and "params") to the activity, which runs it on the
     * screen it shows.
     */
    fun postFunction(call: Map<String, Any?>) {
        // The intent carries the app's package name as its category and holds a HashMap copy of
        // the call, which putExtra accepts as Serializable; later changes to the caller's map do
        // not reach the extra.
        val app = App.get()
        AppComponents.localBroadcaster.sendBroadcast(
            Intent(PrireRoActivity.FUNCTION_INTENT).addCategory(app.packageName).putExtra("target_object", HashMap(call))
        )
    }

    /**
     * Only the exact name openDocument is remapped; every other path is returned unchanged.
     */
    fun fixOpenDocumentPath(path: String): String =
        if(path == "openDocument") {
            // Fallback path for open document
            "actions/open-document"
        } else {
            path
        }
}
