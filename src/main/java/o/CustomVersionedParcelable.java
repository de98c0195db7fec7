/*
 * A single shared consumer that logs the throwable it receives as a warning that a thumbnail could
 * not be invalidated.
 */
package o;

import com.pspdfkit.utils.PdfLog;

public final class CustomVersionedParcelable implements calloc {
    public static final CustomVersionedParcelable RemoteActionCompatParcelizer = new CustomVersionedParcelable();

    private CustomVersionedParcelable() {
    }

    public final void accept(Object obj) {
        PdfLog.w("PSPDFKit", (Throwable) obj, "Failed to invalidate the image thumbnail.");
    }
}
