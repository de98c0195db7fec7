/*
 * Deferred action that, when run, hands the captured signature list to the signature storage
 * reached through the captured picker reader, so the save happens only when run() is invoked.
 */
package o;

import com.pspdfkit.ui.signatures.SignaturePickerFragment;

import java.util.List;

public final class enable implements WritableTypeId {
    private SignaturePickerFragment.read reader;
    private List signatures;

    @Override
    public final void run() throws Exception {
        this.reader.this$0.getSignatureStorage().read(this.signatures);
    }

    public enable(SignaturePickerFragment.read reader, List list) {
        this.reader = reader;
        this.signatures = list;
    }
}
