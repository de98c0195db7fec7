/*
 * Maps a file name, optionally with a MIME type, to a pending destination Uri.
 */
package o;

import android.net.Uri;

public interface UriResolver {
  PendingResult<Uri> getDestinationUri(String fileName);

  PendingResult<Uri> getDestinationUri(String fileName, String mimeType);
}
