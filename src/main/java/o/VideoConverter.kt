/*
 * Halves a video's height and width, hands the conversion to
 * AutoBanner.write().AudioAttributesCompatParcelizer, and then returns AutoBanner.read. The two
 * convertVideo overloads differ only in the source. One passes a file path with a null context and
 * Uri; the other passes a context and Uri with a null path. Only URISyntaxException is caught and
 * reported, which leaves the result null; any other exception propagates.
 */
package o

import android.content.Context
import android.net.Uri
import java.io.File
import java.net.URISyntaxException

@Suppress("TooGenericExceptionCaught")
object VideoConverter {
  @JvmStatic
  fun convertVideo(
    videoFilePath: String,
    destinationDir: String,
    name: String,
    originalVideoHeight: Int,
    originalVideoWidth: Int
  ): File? {
    var convertedFile: File? = null
    try {
      // Integer division, so 1080x1920 becomes 540x960 and an odd 721 becomes 360.
      val convertToHeight = originalVideoHeight / 2
      val convertToWidth = originalVideoWidth / 2
      val b = AutoBanner.write()
        .AudioAttributesCompatParcelizer(
          null, null, videoFilePath,
          File(destinationDir), name, convertToHeight, convertToWidth, 0
        )
      // A false result is logged as still in progress, yet AutoBanner.read is returned either way.
      if (b) {
        Logger.log("Video Conversion Complete")
      } else {
        Logger.log("Video conversion in progress")
      }
      convertedFile = AutoBanner.read
    } catch (e: URISyntaxException) {
      Logger.report(e)
    }
    return convertedFile
  }

  @JvmStatic
  fun convertVideo(
    context: Context,
    videoFileUri: Uri,
    destinationDir: String,
    name: String,
    originalVideoHeight: Int,
    originalVideoWidth: Int
  ): File? {
    var convertedFile: File? = null
    try {
      val convertToHeight = originalVideoHeight / 2
      val convertToWidth = originalVideoWidth / 2
      val b = AutoBanner.write()
        .AudioAttributesCompatParcelizer(
          context, videoFileUri, null,
          File(destinationDir), name, convertToHeight, convertToWidth, 0
        )
      if (b) {
        Logger.log("Video Conversion Complete")
      } else {
        Logger.log("Video conversion in progress")
      }
      convertedFile = AutoBanner.read
    } catch (e: URISyntaxException) {
      Logger.report(e)
    }
    return convertedFile
  }
}
