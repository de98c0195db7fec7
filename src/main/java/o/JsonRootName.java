/*
 * Shared stateless dialog listener; every click, whatever the button, passes the dialog to a
 * static helper.
 */
package o;

import android.content.DialogInterface;

public final class JsonRootName
implements DialogInterface.OnClickListener {
    public static final JsonRootName INSTANCE = new JsonRootName();

    private JsonRootName() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        JsonProperty$Access.access$4900(dialogInterface);
    }
}
