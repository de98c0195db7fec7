/*
 * Builds the share_document_evt analytics event. Its only property is the document id, taken from
 * the nav document's analytic params. A null document is logged, and the event then carries a
 * property object with no id.
 */
package o;

import com.prirero.android.models.navdoc.DocumentNavDoc;

public final class SharedDocumentEvent extends AnalyticsEvent {
    public SharedDocumentEvent(DocumentNavDoc navDocument) {
        super("share_document_evt");
        DocumentProperty documentParams = new DocumentProperty();
        if (navDocument != null) {
            if (navDocument.getAnalyticParams() != null) {
                // The cast throws if the stored document_id is not a String.
                documentParams.RemoteActionCompatParcelizer = (String) navDocument.getAnalyticParams().get("document_id");
            }
        } else {
            Logger.warn("navDocument is NULL");
        }
        super.setProperties(documentParams);
    }
}
