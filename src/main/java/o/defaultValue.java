/*
 * Supplies a document sharing dialog through read().
 */
package o;

import com.pspdfkit.ui.dialog.BaseDocumentSharingDialog;

public interface defaultValue {
    BaseDocumentSharingDialog read();
}
