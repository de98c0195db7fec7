/*
 * Task that passes a picked signature to the listener's onSignaturePicked. When debug is set, it
 * first logs a message under the SignaturePickerFragment tag.
 */
package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.SignaturePickerFragment;
import com.pspdfkit.utils.PdfLog;

public final class SignaturePickedTask implements WritableTypeId {

  private SignaturePickerFragment.read listener;
  private boolean debug;
  private Signature signature;

  public SignaturePickedTask(SignaturePickerFragment.read listener, boolean debug, Signature signature) {
    this.listener = listener;
    this.debug = debug;
    this.signature = signature;
  }

  @Override
  public final void run() {
    SignaturePickerFragment.read listener = this.listener;
    boolean debug = this.debug;
    Signature signature = this.signature;

    // Logging happens before the callback, so the message appears even if onSignaturePicked
    // throws. The signature is logged through its string form.
    if (debug) {
      PdfLog.d("PSPDFKit.SignaturePickerFragment", "Successfully added signature to the signature storage: " + signature);
    }
    listener.onSignaturePicked(signature);
  }

}
