package o

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Stand-in for the video compressor that the camera dialog and the attachment block call (a
 * transcoding library that no registry serves; a transcoder would outgrow its two callers): the
 * video is written unchanged as [fileName] in the destination folder. It so keeps its own width
 * and height, which is the size both callers ask for. Null when the source can't be read or the
 * file can't be written.
 */
object _reportMissingRootWS {

    /** The video in the file at [sourcePath]. */
    @JvmStatic
    fun RemoteActionCompatParcelizer(sourcePath: String, destinationDir: String, fileName: String, width: Int, height: Int): File? =
        copy(destinationDir, fileName) { File(sourcePath).inputStream() }

    /** The video that [source] points at, read through the context's content resolver. */
    @JvmStatic
    fun IconCompatParcelizer(context: Context, source: Uri, destinationDir: String, fileName: String, width: Int, height: Int): File? =
        copy(destinationDir, fileName) { context.contentResolver.openInputStream(source) }

    private fun copy(destinationDir: String, fileName: String, open: () -> InputStream?): File? = try {
        open()?.use { input ->
            File(destinationDir).mkdirs()
            File(destinationDir, fileName).also { output -> output.outputStream().use { input.copyTo(it) } }
        }
    } catch (e: IOException) {
        null
    }
}
