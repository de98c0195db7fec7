/*
 * Task that, when run with save set, stores the signature through the picker fragment's signature
 * storage. With save false, running it does nothing.
 */
package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.SignaturePickerFragment;

public final class SaveSignatureTask implements WritableTypeId {

  private SignaturePickerFragment.read listener;
  private boolean save;
  private Signature signature;

  public SaveSignatureTask(SignaturePickerFragment.read listener, boolean save, Signature signature) {
    this.listener = listener;
    this.save = save;
    this.signature = signature;
  }

  @Override
  public final void run() throws Exception {
    SignaturePickerFragment.read listener = this.listener;
    boolean save = this.save;
    Signature signature = this.signature;
    // The listener is dereferenced only on this branch, so a null listener fails only when save is
    // true.
    if (save) {
      listener.this$0.getSignatureStorage().AudioAttributesCompatParcelizer(signature);
    }
  }

}
