package o

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 *
 * A class to read and pre-calculate the row info for a list of rows
 * @param navDoc the instance of the `RenderableNavDoc` that rows correspond to
 * @param rowsRawData list of rows that need their row info calculated (plain map form)
 */
class RowInfoReader<I : BaseRowInfo> @JvmOverloads constructor(private val navDoc: RenderableNavDoc, rowsRawData: List<Map<String, Any>> = emptyList()) {
    val rows: List<Map<String, Any>> = rowsRawData

    /**
     * Read all rows into a flow of `RowInfo`
     *
     * @param dispatcher the `CoroutineDispatcher` the rows are read on.
     *
     * @return the resulting pre-calculated `RowInfo`s; rows that could not be read are skipped
     */
    fun read(dispatcher: CoroutineDispatcher): Flow<I> = if (rows.isEmpty())
        /**
         * An empty row list gives an empty flow at once, without switching to the dispatcher.
         */
        emptyFlow()
    else
        flow {
            // Rows are emitted in list order, and a row whose calculator or pre-calculation
            // returns null is skipped. The flow is cold, so every collection recomputes all rows.
            rows.forEach { row -> rowInfo(row)?.let { emit(it) } }
        }.flowOn(dispatcher)

    /**
     * Read a single row into a `RowInfo`
     *
     * @param rowRawData a row (plain map form) for which to calculate the `RowInfo`
     * @return the resulting pre-calculated `RowInfo` or null if row could not be read.
     */
    fun rowInfo(rowRawData: Map<String, Any>): I? =
        rowInfoCalculator(rowRawData)?.preCalculateRow(RenderValues(rowRawData))

    /**
     * Get the row info calculator for the specified row (plain map form).
     * @param rowRawData a row (plain map form) for which to get the row info calculator
     */
    private fun rowInfoCalculator(rowRawData: Map<String, Any>): RowInfoCalculator<I>? =
            navDoc
                    .getRowRenderType(rowRawData["agenda_type"]?.toString() ?: "")
                    .getRowInfoCalculator(navDoc)

    /**
     * Serves the file's contents gzip-compressed. The compressed bytes are built in memory each
     * time they are asked for.
     */
    class CompressedFileSource (private val firstValue: String, private val secondValue: String, private val file: File) :
        NativeSessionFile {
        // Holds the whole compressed file in memory and is recomputed on every access. It is null
        // when the file can't be opened or an IOException occurs.
        private val gzipBytes: ByteArray?
            get() = try {
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                getStream()?.use { inputStream ->
                    ByteArrayOutputStream().use { byteArrayOutputStream ->
                        GZIPOutputStream(byteArrayOutputStream).use { gzipOutputStream ->
                            do {
                                // With a non-empty buffer, read returns at least one byte or -1 at
                                // end of stream, so any count that isn't positive ends the loop.
                                val bytes = inputStream.read(buffer)
                                if (bytes > 0)
                                    gzipOutputStream.write(buffer, 0, bytes)
                                else break
                            } while (true)
                            // Writes the gzip trailer so the bytes taken below form a complete
                            // stream.
                            gzipOutputStream.finish()
                        }
                        byteArrayOutputStream.toByteArray()
                    }
                }
            } catch (e: IOException) {
                // A read or compression failure yields null, so asFilePayload() returns null and no partial
                // data is sent.
                null
            }


        override fun asFilePayload(): CrashlyticsReport.FilesPayload.File? {
            return gzipBytes?.let {
                CrashlyticsReport.FilesPayload.File.builder()
                    .setContents(it)
                    .setFilename(firstValue)
                    .build()
            }
        }

        override fun getReportsEndpointFilename(): String {
            return secondValue
        }

        // Null for a missing path or a directory. Opening can still fail if the file changes after
        // the check, which also gives null.
        override fun getStream(): InputStream? {
            return if (file.exists() && file.isFile)
                try {
                    FileInputStream(file)
                } catch (e: FileNotFoundException) {
                    null
                } else null
        }
    }
}
