package o

import com.prirero.android.models.navdoc.DocumentNavDoc

/**
 * The document being opened: set when a document nav starts loading, cleared by the loading
 * screen once the file is ready, so a second open waits for the first.
 */
class PdfHandler private constructor() {

    var pending: Boolean = false

    var navDoc: DocumentNavDoc? = null

    /** Readies the holder for a new request: the document of a finished one is forgotten. */
    fun prepare() {
        if (!pending) navDoc = null
    }

    companion object {
        private val shared = PdfHandler()

        /** Every caller shares one holder, so the state set by one is seen by the others. */
        @JvmStatic
        fun create(): PdfHandler = shared
    }
}
