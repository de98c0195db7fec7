/*
 * Fetches legal requirements and cached legal documents for a brand from the server, and keeps
 * local state about them. Requirement lookups may run a caller check, send a GET with
 * Accept-Language and platform headers, and post the parsed list or a failure to the callback on
 * the main thread. The cache-all request sends the stored ETag. On a 200 it clears the document
 * store, saves the HTML links, the PDF links and the new ETag, then downloads each PDF into the
 * cache directory under its own ETag. Accepted requirement ids and the event-list document url are
 * kept in this class's own preferences file.
 */
package com.prirero.android.legalrequirements

import android.content.SharedPreferences
import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.legalrequirements.LegalRequirementsManager.LoadLegalRequirementsCallback
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalDocumentsContainer
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.data.LegalRequirements
import com.prirero.android.utils.ObjectMapperFactory
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.nio.charset.CharacterCodingException
import java.util.Locale
import o.Logger
import o.App
import o.AppComponents
import o.CallerChecks
import o.CallerInfo
import o.CallerInfoImpl
import o.JsonHttpRequest
import o.ServerAddress
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * use closes both streams even when the copy throws. outputStream() opens without append, so an
 * existing file is overwritten.
 */
@Throws(IOException::class)
fun File.copyInputStreamToFile(inputStream: InputStream) {
    inputStream.use { input ->
        this.outputStream().use { fileOut ->
            input.copyTo(fileOut)
        }
    }
}

/**
 * Implementation of a LegalRequirements Manager to get legal requirements, cache legal documents
 * and store accepted agreements
 */

class LegalRequirementsManagerImpl(
    private val sharedPreferences: SharedPreferences = AppComponents.createPrefs(ENCRYPTED_SHARED_PREFERENCES),
    private val cachedStoreManager: CachedLegalDocumentsStoreManager
) : LegalRequirementsManager {
    /**
     * Every LoadLegalRequirementsCallback method is posted through this handler, so callbacks run
     * on the main thread whatever thread the HTTP response arrives on.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    override fun getLegalRequirementsForBrand(
        brand: String,
        callback: LoadLegalRequirementsCallback,
        callerClassName: String
    ) {
        // Caller check for the requesting class
        val callerChecks = CallerChecks.getInstance()
        val callerInfo: CallerInfo = CallerInfoImpl(callerClassName)
        // The check runs only when CallerChecks wants this caller checked and checks are not
        // suppressed. When check() returns, the request is made in either case.
        if (CallerChecks.shouldCheck(callerInfo) && !CallerChecks.isSuppressed()) {
            callerChecks.check(callerInfo)
        }
        // Passing an empty short code keeps the URL at the brand segment.
        makeLegalRequirementsRequest(brand, "", callback)
    }

    override fun getLegalRequirementsForBrandAndShortCode(
        brand: String,
        shortCode: String,
        callback: LoadLegalRequirementsCallback,
        callerClassName: String
    ) {
        // Caller check for the requesting class
        val callerChecks = CallerChecks.getInstance()
        val callerInfo: CallerInfo = CallerInfoImpl(callerClassName)
        if (CallerChecks.shouldCheck(callerInfo) && !CallerChecks.isSuppressed()) {
            callerChecks.check(callerInfo)
        }
        makeLegalRequirementsRequest(brand, shortCode, callback)
    }


    /**
     * Only MalformedURLException and CharacterCodingException raised while starting the request
     * are caught, and they are only reported. In those cases the callback receives nothing.
     */
    fun makeLegalRequirementsRequest(
        brand: String,
        shortCode: String,
        callback: LoadLegalRequirementsCallback
    ) {
        val url = getLegalRequirementsUrl(brand, shortCode)
        val request = JsonHttpRequest(url,
            getHeaders())
        try {
            request.get(null, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mainHandler.post { callback.onDownloadFailed(e) }
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    // The status code decides which callback runs. See manageResponseErrorCode.
                    manageResponseErrorCode(response, callback)
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)

        }
    }

    /**
     * Example: brand "b1" with short code "x" gives baseUrl + "/legal/requirements/b1/x", and an
     * empty short code gives baseUrl + "/legal/requirements/b1".
     */
    fun getLegalRequirementsUrl(brand: String, shortCode: String): String {
        var url = ServerAddress.baseUrl() + "/" + LEGAL_REQUIREMENTS_SERVICES_URL + brand
        if (!shortCode.isEmpty()) {
            url += "/" + shortCode
        }
        return url
    }

    /**
     * Returns a new map on each call, so callers can add headers without affecting other requests.
     */
    fun getHeaders(): HashMap<String, String> {
        val localeDefault = getLocaleDefaultWithDashInsteadOfUnderscore()
        val headers = HashMap<String, String>()
        headers["Accept-Language"] = localeDefault
        headers["platform"] = PLATFORM_HEADER
        return headers
    }

    fun getLocaleDefaultWithDashInsteadOfUnderscore(): String {
        val localeDefault = Locale.getDefault().toString()
        // Example: Locale.getDefault() printing as "en_US" is sent as "en-US".
        return localeDefault.replace('_', '-')
    }


    private fun manageResponseErrorCode(
        response: Response,
        callback: LoadLegalRequirementsCallback
    ) {
        // A 200 whose body fails to parse or holds no requirements ends in onDownloadMissing, the
        // same as a 404, because parseLegalRequirementsResponse returns an empty list on failure.
        when (response.code) {
            200 -> {
                val listRequirements = parseLegalRequirementsResponse(response)

                if (listRequirements.isEmpty())
                    mainHandler.post { callback.onDownloadMissing() }
                else
                    mainHandler.post { callback.onDownloadSuccess(listRequirements) }
            }
            404 -> mainHandler.post { callback.onDownloadMissing() }
            500 -> mainHandler.post { callback.onDownloadFailed(Throwable("500 - Internal Server error")) }
            else -> mainHandler.post { callback.onDownloadFailed(Throwable("Unknown fail reason. http code:" + response.code)) }
        }
        // The body is closed in every branch after the callback is queued. The 200 branch has
        // already read it.
        closeResponse(response)
    }

    /**
     * Unlike the requirement lookups, this request has no callback. Failures are only reported,
     * and results appear only in the stores.
     */
    fun makeCachedLegalDocumentRequest(brand: String, callerClassName: String) {
        // Caller check for the requesting class
        val callerChecks = CallerChecks.getInstance()
        val callerInfo: CallerInfo = CallerInfoImpl(callerClassName)
        if (CallerChecks.shouldCheck(callerInfo) && !CallerChecks.isSuppressed()) {
            callerChecks.check(callerInfo)
        }
        val url = getCachedLegalDocumentsUrl(brand)
        val header = HashMap(getHeaders())
        // The ETag is the one saved by the last successful 200. Until one is saved, the stored
        // default is sent.
        header["If-None-Match"] = getCachedDocumentLegalUrlETag()
        val request = JsonHttpRequest(url, header)
        val params = HashMap<String, String>()
        params[ANDROID_VERSION_GET_PARAM] = "2.7.0+1"
        try {
            request.get(params, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // The constructor's store manager is handed on, so every write from this
                    // response goes to that one instance.
                    manageCachedLegalDocumentResponse(response, cachedStoreManager)
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }

    }

    fun manageCachedLegalDocumentResponse(
        response: Response,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        when (response.code) {
            200 -> {
                // A null parse result closes the body and returns early, leaving the old
                // documents, links, ETag and PDF files in place. The explicit close is needed
                // because return skips the closeResponse at the end.
                val listOfLinks = parseCachedLegalDocumentResponse(response) ?: run { closeResponse(response); return }
                // Clearing first drops links the server no longer sends. It also removes every PDF
                // ETag, including NO_ETAG markers, so each PDF below is requested again.
                cachedStoreManager.clear()
                storeCachedLegalDocumentLinks(listOfLinks.first, cachedStoreManager)
                storeCachedLegalPdfLinks(listOfLinks.second, cachedStoreManager)
                // OkHttp matches header names case-insensitively. The first etag value is kept for
                // the next If-None-Match.
                storeCachedDocumentLegalUrlETag(response.headers("etag")[0])
                // Downloads start only after the links and ETag are stored, and they use the
                // freshly parsed PDF list.
                makePdfDocumentRequest(listOfLinks.second, cachedStoreManager)
            }
            // 304 means the stored ETag matched, so the cache, links and files are kept unchanged.
            304 -> Logger.log("No data changes on the server")

            404 -> showErrorLog(Exception("404"))

            500 -> showErrorLog(Exception("500 - Internal Server error"))

            else -> showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
        }
        closeResponse(response)
    }

    /**
     * No caller check and no If-None-Match here. Every 200 overwrites the stored event-list url.
     */
    fun makeEventListLegalDocumentRequest(brand: String) {
        val url = getEventListLegalDocumentsUrl(brand)
        val request = JsonHttpRequest(url, getHeaders())
        val params = HashMap<String, String>()
        params[ANDROID_VERSION_GET_PARAM] = "2.7.0+1"
        try {
            request.get(params, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    manageEventListLegalDocumentResponse(response)
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }

    }

    fun makePdfDocumentRequest(
        cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        // Each PDF gets an independent request, so one failure does not stop the others.
        for (cachedPdfLink in cachedLegalPdfLinks) {
            val pdfName = generatePdfName(cachedPdfLink)
            val header = HashMap(getHeaders())
            val eTag = getCachedPdfLegalUrlETag(cachedStoreManager, pdfName)
            // A PDF stored earlier without an etag header holds the NO_ETAG marker and is skipped.
            // It is not fetched again until clear() removes the marker.
            if (eTag == NO_ETAG) {
                continue
            }
            header["If-None-Match"] = eTag

            // The PDF url from the server is used as-is, not combined with ServerAddress.
            val request = JsonHttpRequest(cachedPdfLink.pdfUrl, header)
            try {
                request.get(null, object : Callback {
                    override fun onFailure(call: Call, e: IOException) {

                        showErrorLog(e)
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {

                        manageCachedPdfDocumentResponse(cachedPdfLink, response, cachedStoreManager)
                    }
                })
            } catch (e: MalformedURLException) {
                showErrorLog(e)
            } catch (e: CharacterCodingException) {
                showErrorLog(e)
            }

        }
    }

    @Throws(IOException::class)
    fun manageCachedPdfDocumentResponse(
        cachedLegalPdfLink: CachedLegalPdfLink,
        response: Response,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        // Any non-200, 304 included, leaves the existing file and its ETag untouched.
        if (response.code != 200) {
            closeResponse(response)
            return
        }
        val pdfName = generatePdfName(cachedLegalPdfLink)
        // The file is written before the ETag. If saving throws, no ETag is stored for this PDF.
        savePdfFileOnCacheDir(pdfName, response)

        // header() returns null when no etag is present. In that case the NO_ETAG marker is
        // stored, which makes makePdfDocumentRequest skip this PDF from then on.
        if (response.header("etag") != null) {
            storeCachedPdfLegalUrlETag(
                cachedStoreManager,
                pdfName,
                response.headers("etag")[0]
            )
        } else {
            storeCachedPdfLegalUrlETag(cachedStoreManager, pdfName, NO_ETAG)
        }
    }

    /**
     * Example: language "de" with pdfUrl "a/b/terms.pdf" gives "de_terms.pdf". A url ending in "/"
     * gives just "de_". Two links with the same language and last segment map to the same file and
     * ETag key.
     */
    fun generatePdfName(cachedLegalPdfLink: CachedLegalPdfLink): String {
        return cachedLegalPdfLink.language + '_' + cachedLegalPdfLink.pdfUrl.split("/")
            .last()
    }

    @Throws(IOException::class)
    fun savePdfFileOnCacheDir(pdfName: String, response: Response) {
        // With a null body nothing is written and no error is raised, and the caller still stores
        // an ETag afterwards.
        val inputStream = response.body?.byteStream()
        val fileNamePDF = File(cacheDir, pdfName)

        fileNamePDF.let { file ->
            if (inputStream != null) {
                file.copyInputStreamToFile(inputStream)
            }
        }
    }

    /**
     * Recomputed on each access. It uses the external cache dir while external storage is mounted,
     * otherwise the internal cache dir.
     */
    val cacheDir: File
        get() {
            val context = App.get().applicationContext

            val cacheFile: File
            cacheFile = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                context.externalCacheDir!!
            } else {
                context.cacheDir
            }

            return cacheFile
        }

    fun storeCachedLegalPdfLinks(
        cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        // Keyed by App's brandingName at store time, not by the brand that was passed to the
        // request.
        cachedStoreManager.storePdfLinks(brandingName, cachedLegalPdfLinks.toTypedArray())
    }

    val brandingName: String
        get() {
            val app = App.get()
            return app.brandingName

        }

    @Throws(IOException::class)
    fun manageEventListLegalDocumentResponse(response: Response) {
        when (response.code) {
            200 -> {
                val eventListDocumentUrl = parseEventListLegalDocumentResponse(response)
                // The stored url may be empty if the response had a JSON null url. That empty
                // value replaces any earlier url.
                storeEventListLegalDocumentLink(eventListDocumentUrl)
            }

            404 -> showErrorLog(Exception("404"))

            500 -> showErrorLog(Exception("500 - Internal Server error"))

            else -> showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
        }
        closeResponse(response)
    }

    @Throws(IOException::class)
    fun parseEventListLegalDocumentResponse(response: Response): String {
        var eventListDocumentUrl = ""
        if (response.body != null) {
            val objectMapper = ObjectMapperFactory.getMapper()
            val jsonNode = objectMapper.readValue(response.body!!.string(), JsonNode::class.java)
            // Only a non-null url is taken as text. A JSON null keeps the empty default.
            if (!jsonNode.get("url").isNull) {
                eventListDocumentUrl = jsonNode.get("url").asText()
            }
        }
        return eventListDocumentUrl
    }

    /**
     * Failures are logged and never thrown. A null body or a parse error returns null.
     */
    fun parseCachedLegalDocumentResponse(response: Response): Pair<ArrayList<CachedLegalDocumentLink>, ArrayList<CachedLegalPdfLink>>? {
        // The empty lists are replaced only when both parts of the container parse. Any exception
        // returns null, not partial data.
        var listOfLinks = ArrayList<CachedLegalDocumentLink>()
        var listOfPdfLinks = ArrayList<CachedLegalPdfLink>()
        if (response.body != null) {
            try {
                val objectMapper = ObjectMapperFactory.getMapper()
                val cachedLegalDocumentsContainer =
                    objectMapper.readValue(
                        response.body!!.bytes(),
                        CachedLegalDocumentsContainer::class.java
                    )
                listOfLinks = parseCachedLegalDocumentLinks(cachedLegalDocumentsContainer.listOfLinks)
                listOfPdfLinks = parseCachedLegalPdfLinks(cachedLegalDocumentsContainer.listOfPdf)
            } catch (e: Exception) {
                showErrorLog(e)
                return null
            }

        } else {
            showErrorLog(Exception("Legal Document response body is NULL!"))
            return null
        }
        return Pair(listOfLinks, listOfPdfLinks)
    }

    fun parseCachedLegalDocumentLinks(listOfLinksJsonNode: JsonNode): ArrayList<CachedLegalDocumentLink> {
        val listOfLinks = ArrayList<CachedLegalDocumentLink>()

        // Each field of the links object becomes one link: the field name is its key and the value
        // is parsed into its translations.
        for ((key, value) in listOfLinksJsonNode.fields()) {
            listOfLinks.add(CachedLegalDocumentLink(key, parseCachedLegalDocumentData(value)))
        }
        return listOfLinks
    }

    fun parseCachedLegalDocumentData(htmlDataTranslationsJsonNode: JsonNode): ArrayList<CachedLegalDocumentData> {
        val htmlDataTranslations = ArrayList<CachedLegalDocumentData>()
        // Example: {"en": "<p>A</p>", "fr": "<p>B</p>"} gives two entries. Jackson's asText
        // returns "" for object or array values.
        for ((key, value) in htmlDataTranslationsJsonNode.fields()) {
            htmlDataTranslations.add(CachedLegalDocumentData(key, value.asText()))
        }
        return htmlDataTranslations
    }

    fun parseCachedLegalPdfLinks(listOfPdfJsonNode: JsonNode?): ArrayList<CachedLegalPdfLink> {
        // A missing listOfPdf gives an empty list, so nothing is downloaded and an empty array is
        // stored.
        listOfPdfJsonNode ?: return arrayListOf()
        val listOfPdfLinks = ArrayList<CachedLegalPdfLink>()
        for ((key, value) in listOfPdfJsonNode.fields()) {
            listOfPdfLinks.add(CachedLegalPdfLink(key, value.asText()))
        }
        return listOfPdfLinks
    }

    fun storeCachedLegalDocumentLinks(
        cachedLegalDocumentLinks: ArrayList<CachedLegalDocumentLink>,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        for (cachedLegalDocumentLink in cachedLegalDocumentLinks) {
            cachedStoreManager.storeHtmlDocument(cachedLegalDocumentLink)
        }
    }

    fun storeEventListLegalDocumentLink(eventListDocumentUrl: String) {
        val editor = sharedPreferences.edit()
        editor.putString(LEGAL_EVENT_LIST_URL_PREF, eventListDocumentUrl)
        editor.apply()
    }

    fun getStoredEventListLegalDocumentLink(): String? {
        // Returns the empty default when no url has been stored yet.
        return sharedPreferences.getString(LEGAL_EVENT_LIST_URL_PREF, "")
    }

    fun storeCachedDocumentLegalUrlETag(etag: String) {
        val editor = sharedPreferences.edit()
        editor.putString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, etag)
        editor.apply()
    }

    fun getCachedDocumentLegalUrlETag(): String {
        return sharedPreferences.getString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, "") ?: ""
    }

    override fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        val editor = sharedPreferences.edit()
        // Replaces the whole set rather than merging with ids stored earlier.
        editor.putStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        editor.apply()
    }

    override fun getAppLegalRequirementsAcceptedIds(): Set<String> {
        // Copied into a new HashSet so callers can change the result without touching the set that
        // SharedPreferences returned. A missing key gives an empty set.
        return HashSet<String>(
            sharedPreferences.getStringSet(
                APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF,
                null
            ) ?: setOf()
        )
    }

    override fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        val editor = sharedPreferences.edit()
        editor.putStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        editor.apply()
    }

    override fun clearEventLegalRequirementsAcceptedIds() {
        val editor = sharedPreferences.edit()
        // Removing the key makes getEventLegalRequirementsAcceptedIds return an empty set.
        editor.remove(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF)
        editor.apply()
    }

    override fun getEventLegalRequirementsAcceptedIds(): Set<String> {
        return HashSet<String>(
            sharedPreferences.getStringSet(
                EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF,
                null
            ) ?: setOf()
        )
    }

    fun storeCachedPdfLegalUrlETag(
        cachedStoreManager: CachedLegalDocumentsStoreManager,
        pdfName: String,
        eTag: String
    ) {
        cachedStoreManager.storeETag(pdfName, eTag)
    }

    fun getCachedPdfLegalUrlETag(
        cachedStoreManager: CachedLegalDocumentsStoreManager,
        pdfName: String
    ): String {
        return cachedStoreManager.getETag(pdfName)
    }

    fun getCachedLegalDocumentsUrl(brand: String): String {
        // Example: brand "b1" gives baseUrl + "/legal/documents/b1/cache-all".
        return ServerAddress.baseUrl() + "/" + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/cache-all"
    }

    fun getEventListLegalDocumentsUrl(brand: String): String {
        // Example: brand "b1" gives baseUrl + "/legal/documents/b1/event-list".
        return ServerAddress.baseUrl() + "/" + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/event-list"
    }

    fun parseLegalRequirementsResponse(response: Response): ArrayList<LegalRequirement> {
        // Any exception, including the !! on a null body, is reported and turned into an empty
        // list.
        try {
            val objectMapper = ObjectMapperFactory.getMapper()
            val requirementsResponse = objectMapper.readValue(
                response.body!!.string(),
                LegalRequirements::class.java
            )
            return ArrayList(requirementsResponse.legalRequirements)
        } catch (e: Exception) {
            showErrorLog(e)
            return ArrayList()
        }

    }


    fun closeResponse(response: Response) {
        // A null body is skipped. Closing a body that was already read is harmless.
        response.body?.close()
    }

    fun showErrorLog(exception: Exception) {
        // Only reports. Nothing is rethrown, so callers carry on after logging.
        Logger.report(exception)
    }

    companion object {
        /**
         * These keys live in this class's preferences file. PDF ETags and document links live in
         * CachedLegalDocumentsStoreManager instead.
         */
        const val CACHED_LEGAL_DOCUMENTS_ETAG_PREF = "bcgaa19_cached_legal_documents_etag"
        const val LEGAL_EVENT_LIST_URL_PREF = "bcgaa19_legal_event_list_url"
        const val APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF =
            "bcgaa19_app_legal_requirements_accepted_ids"
        const val EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF =
            "bcgaa19_event_legal_requirements_accepted_ids"
        private const val ENCRYPTED_SHARED_PREFERENCES = "legal_encrypted_shared_prefs"
        const val ANDROID_VERSION_GET_PARAM = "android_version"
        const val CACHED_LEGAL_DOCUMENTS_SERVICE_URL = "legal/documents/"
        const val LEGAL_REQUIREMENTS_SERVICES_URL = "legal/requirements/"
        /**
         * Marker stored as a PDF's ETag when its response had no etag header.
         * makePdfDocumentRequest skips any PDF holding it.
         */
        const val NO_ETAG = "no_etag"
        const val PLATFORM_HEADER = "android"
    }

}
