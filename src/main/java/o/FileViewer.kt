package o

import java.io.File

/**
 * Notes the document file that the PDF screen is about to show, whether it came from the cache or
 * was just downloaded.
 */
object FileViewer {
    private const val TAG = "FileViewer"

    @JvmStatic
    fun show(file: File) {
        Logger.log("%s: %s", TAG, "Showing ${file.path} (${file.length()} bytes)")
    }
}
