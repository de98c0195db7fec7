/*
 * Fetches a JSON document with GET from a templated URL, merges template-rendered body fields into
 * it, writes it back with PUT, then uploads a local file as an attachment using the revision
 * returned by that PUT. All network work runs in a SimpleAsyncTask's doInBackground; a thrown
 * exception leads to onError and normal completion to onSuccess, and each of these fires the
 * matching "on" events. One RenderValues instance is shared throughout: the GET's status, message,
 * headers and body are stored in it before the body fields are rendered, so those templates can
 * use the fetched result. The same header set goes on all three requests.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues

import java.io.File
import java.net.URL

import o.TemplateRenderer
import o.Logger
import o.SimpleAsyncTask
import o.IterableStream
import o.AppComponents
import o.FunctionFactory
import o.App

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SaveAttachFunction : PrireRoFunction() {

    override fun execute(frg: Fragment) {
        Logger.error("[Couch removal] - execute")
        val rv = RenderValues()
        val parameters = parameters
        // Rendered once, before any request has filled rv; the same string is reused for the
        // document PUT and as the prefix of the attachment URL.
        val url = TemplateRenderer.render(parameters["url"] as String?, rv)
        val headers = parameters["headers"] as Map<*, *>?
        val body = parameters["body"] as Map<*, *>?
        val attach = parameters["attach"] as Map<*, *>?
        val events = parameters["on"] as List<Map<*, *>>?


        object : SimpleAsyncTask() {
            override fun doInBackground() {
                val mapper = ObjectMapperFactory.getMapper()
                val client = AppComponents.okHttpClient
                //call get
                val localHeadersMap = HashMap<String, String>()
                // Headers.Builder.add appends rather than replaces, so a parameter header named
                // Content-Type is sent alongside the JSON one added below.
                val headersReal = Headers.Builder()
                if (headers != null) {
                    for ((rawKey, rawValue) in headers) {
                        val key = TemplateRenderer.render(rawKey as String?, rv)
                        val value = TemplateRenderer.render(rawValue as String?, rv)
                        localHeadersMap[key] = value
                        headersReal.add(key, value)
                    }
                }
                val urlReal = URL(url)

                headersReal.add("Content-Type", "application/json")

                // Reads serverAuthHeaders from the active event; its entries are appended after
                // the parameter headers and the JSON content type.
                val entity = with(AppComponents.repository.activeEvent) {
                    serverAuthHeaders
                }
                IterableStream.of(entity.entries).forEach {
                    headersReal.add(it.key, it.value)
                }
                val request = Request.Builder()
                    .url(urlReal)
                    .headers(headersReal.build())
                    .get()
                    .build()

                val response = client.newCall(request).execute()
                // string() reads the whole body into memory and closes it, so the response needs
                // no separate close.
                val responseBody = response.body!!.string()
                val statusCode = response.code
                val localHeadersCopy = HashMap<String, String?>()
                for (headerName in response.headers.names()) {
                    localHeadersCopy[headerName] = response.header(headerName)
                }
                //save values for later
                rv.put("status_code", statusCode)
                rv.put("localized_status_code", response.message)
                rv.put("headers", localHeadersCopy)
                rv.put("body", responseBody)
                //Either put new or existing as the PUT object
                //if  2xx or 3xx, create request from the returned data
                val toUpdate: MutableMap<Any, Any>
                // Example: status 304 counts as success, so its body is parsed as JSON; status 404
                // stores the body under "error" and starts from an empty map, so the PUT then
                // carries only the rendered body fields.
                if (statusCode in 200..399) {
                    toUpdate = mapper.readValue(responseBody, MutableMap::class.java) as MutableMap<Any, Any>
                } else {
                    rv.put("error", responseBody)
                    toUpdate = java.util.HashMap()
                }
                // Each rendered key overwrites a same-named field from the fetched document, and
                // its templates can refer to the status_code, headers and body stored above.
                if (body != null) {
                    for ((key, value) in body) {
                        toUpdate[TemplateRenderer.render(key as String?, rv)] =
                            TemplateRenderer.render(value as String?, rv)
                    }
                }

                val json = mapper.writeValueAsString(toUpdate)
                val putSaveResponse = client.newCall(Request.Builder().url(url)
                    .headers(headersReal.build())
                    .put(json.toRequestBody("application/json".toMediaTypeOrNull()))
                    .build())
                    .execute()
                val code = putSaveResponse.code
                // Any status outside 200..399 closes the response and throws, ending
                // doInBackground so that onError receives this message.
                if (code < 200 || code >= 400) {
                    val errorValue = "Failed to PUT doc: $code, remote url: $urlReal"
                    putSaveResponse.close()
                    throw Exception(errorValue)
                } else {
                    // use closes the PUT response once its JSON reply has been parsed into a map.
                    val responseDoc: Map<String, Any> = putSaveResponse.use { mapper.readValue(it.body!!.byteStream(), MutableMap::class.java) } as Map<String, Any>
                    if (responseDoc["ok"] as Boolean) {
                        // This revision becomes the rev query parameter of the attachment upload.
                        val rev = responseDoc["rev"] as String?
                        val attachUrl = "$url/${attach!!["name"]}?rev=$rev"
                        val attachFileName = attach["filepath"] as String
                        val uploadMediaResponse = client.newCall(
                            Request.Builder()
                                .url(attachUrl)
                                .headers(headersReal.build())
                                .put(File(attachFileName).asRequestBody("image/jpeg".toMediaTypeOrNull()))
                                .build()
                        ).execute()
                        // use closes the upload response as soon as its code has been read.
                        val uCode = uploadMediaResponse.use { it.code }
                        if (uCode < 200 || uCode >= 400) {
                            throw Exception("Failed to PUT attachment: $uCode, remote url: $attachUrl")
                        }
                    } else {
                        throw Exception("Server replied non-ok status")
                    }
                }
            }

            override fun onSuccess() {
                executeEvents("success")
            }

            override fun onError(throwable: Throwable) {
                Logger.error("%s: %s", TAG, "Unable to save attachment", throwable)
                rv.put("error", throwable.message)
                executeEvents("failure")
            }

            // Goes through the "on" list in order and runs every entry whose "event" matches
            // eventName ignoring case; its target is rendered with a fresh RenderValues, turned
            // into a function by FunctionFactory and executed on the same fragment.
            protected fun executeEvents(eventName: String) {
                //event must be set
                val tempRV = RenderValues()
                for (event in events!!) {
                    val eventType = event["event"] as String?
                    if (eventType != null && eventType.equals(eventName, true)) {
                        val nextFunction = FunctionFactory.fromTemplate(TemplateRenderer.render(event["target"] as String?, tempRV))
                            .create()
                        nextFunction.execute(frg)
                    }
                }
            }
        }.execute()
    }

    companion object {
        protected const val TAG = "SaveAttachFunction"
        @JvmField
        protected val mApp = App.instance
    }
}
