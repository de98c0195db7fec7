/*
 * Finds or downloads a document file and publishes it. The constructor first resolves the navDoc
 * location. It then launches a coroutine in viewModelScope on the given dispatcher, IO by default,
 * which picks a destination file, reuses it or streams the location into it through fetchStream,
 * shows it with FileViewer and posts it to file. Coroutine errors go to Logger through
 * LoggingExceptionHandler, while a resolution error escapes the constructor.
 */
package o

import android.os.Environment
import android.telephony.cdma.CdmaCellLocation
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.models.enums.UriScheme
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.InputStream
import java.net.URI
import kotlin.coroutines.CoroutineContext

class DocumentViewModel(
        val navDoc: DocumentNavDoc,
        dispatcher: CoroutineContext = Dispatchers.IO
) : ViewModel() {
    /**
     * Stays empty until the coroutine ends, and receives null when no stream could be fetched.
     */
    val file = MutableLiveData<File?>()

    init {
        val activeContext = AppComponents.repository.activeEvent
        // With no docLocation, or when resolution yields null, no coroutine is launched and file
        // is never set.
        navDoc.docLocation?.run {
            val isPrireRoNode = activeContext.nodeUrl?.let { contains(it) } ?: false
            val isApi = contains("/api/")
            val isHttp = contains("https://") || contains("http://")
            // For example "docs/a.pdf", or an https location on the node outside /api/, is
            // resolved, while an http API location or an http location on another host is used
            // unchanged.
            when {
                // Non-http locations and non-API locations on the event's node are resolved
                // from the node URL, the event id and the first and last path segments.
                (isPrireRoNode || !isHttp) && (!isApi || !isHttp) -> {
                    val parts = split("/")
                    val nodeUrl = activeContext.nodeUrl
                    val eid = activeContext.eid
                    val first = parts.firstOrNull() ?: ""
                    val last = parts.lastOrNull() ?: ""
                    try {
                        val shift = 32 - View.combineMeasuredStates(0, 0)
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        // The resolving class and its method are looked up reflectively.
                        (nextLongValue.write(shift,
                                if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1,
                                View.getDefaultSize(0, 0).toChar()) as Class<*>)
                                .getMethod("IconCompatParcelizer", String::class.java, String::class.java,
                                        String::class.java, String::class.java)
                                .invoke(null, nodeUrl, eid, first, last) as String?
                    } catch (e: Throwable) {
                        // Method.invoke wraps whatever the target throws, so the cause is rethrown
                        // to surface the original error.
                        throw e.cause ?: e
                    }
                }
                else -> this
            }
        }?.let { docLocation ->
            viewModelScope.launch(LoggingExceptionHandler(CoroutineExceptionHandler) + dispatcher) {
                val cacheFolder = App.instance.run {
                    when (Environment.getExternalStorageState()) {
                        Environment.MEDIA_MOUNTED -> externalCacheDir
                        else -> cacheDir
                    }
                }
                // The destination comes from the rendered navDoc location, not the resolved one:
                // http, https and undefined schemes map to a title-based name in the cache folder,
                // and a file URI maps to that local file.
                val file = TemplateRenderer.render(navDoc.docLocation, RenderValues()).let {
                    when (UriScheme.fromUriString(it)) {
                        UriScheme.HTTP, UriScheme.HTTPS,
                        UriScheme.UNDEFINED -> File(cacheFolder, toFileName(navDoc.title.orEmpty()))
                        UriScheme.FILE -> File(URI(it))
                    }
                }.let { destFile -> when {
                    // An existing file is reused unless the document is marked no-cache; otherwise
                    // it is downloaded over the old copy.
                    destFile.exists() && !navDoc.isNoCache -> destFile.also(FileViewer::show)
                    else -> fetchStream(docLocation)?.use { stream ->
                        destFile.sink().buffer().use {
                            it.writeAll(stream.source())
                            it.flush()
                        }
                        destFile.also(FileViewer::show)
                    } }
                }

                // postValue is used because the coroutine may run off the main thread; null is
                // posted when fetchStream returned null.
                this@DocumentViewModel.file.postValue(file)
            }
        }
    }

    companion object {
        /**
         * Executes the call synchronously and blocks the caller; returns null on a non-success
         * status or on any Exception, which is reported first.
         */
        private fun fetchStream(docLocation: String): InputStream? {
            return try {
                val response = Request
                        .Builder()
                        .url(docLocation)
                        .build()
                        .let(AppComponents.okHttpClient::newCall)
                        .execute()
                if (!response.isSuccessful) {
                    response.close()
                    return null
                }
                response.body?.byteStream()
            } catch (e: Exception) {
                Logger.report(e)
                null
            }
        }

        // Replaces whitespace, dots, slashes, backslashes and dashes so the title can be used as a file name.
        fun toFileName(title: String): String {
            if (title.isEmpty()) {
                return "pdf_file.pdf"
            }
            // For example "Q3 report/v1.2" becomes "Q3_report_v1_2.pdf"; the Pd class also matches
            // hyphens and other dashes.
            return Regex("[\\s./\\\\\\p{Pd}]").replace(title, "_") + ".pdf"
        }
    }

    /**
     * Ignores modelClass and always builds a DocumentViewModel for the given navDoc.
     */
    class Factory(private val navDoc: DocumentNavDoc) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return DocumentViewModel(navDoc) as T
        }

    }
}
