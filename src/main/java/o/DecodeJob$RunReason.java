/*
 * Callbacks for signature events: dismissal, creation with a boolean flag, picking a signature,
 * and collection of UI data for a signature.
 */
package o;

import com.pspdfkit.signatures.Signature;

public interface DecodeJob$RunReason {
    void onDismiss();

    void onSignatureCreated(Signature signature, boolean z);

    void onSignaturePicked(Signature signature);

    void onSignatureUiDataCollected(Signature signature, getGeneratorFeatures getgeneratorfeatures);
}
