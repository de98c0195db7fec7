package o

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import java.io.InputStream

/**
 * A native-crash session file handed to Crashlytics: its report payload, the file name it is sent
 * under and its raw contents. (Crashlytics keeps its own such interface package-private.)
 */
interface NativeSessionFile {
    fun asFilePayload(): CrashlyticsReport.FilesPayload.File?
    fun getReportsEndpointFilename(): String?
    fun getStream(): InputStream?
}
