package o;

import android.hardware.fingerprint.FingerprintManager;

import androidx.fragment.app.FragmentManager;

/**
 * The event lock's fingerprint prompt and what drives it.
 */
public interface FingerprintContract {

    /** The prompt: it is given the crypto object the scan is tied to, and shows itself. */
    interface View {
        void setCryptoObject(FingerprintManager.CryptoObject cryptoObject);

        void show(FragmentManager manager);
    }

    /** Prepares the key and crypto object for the prompt when it is made. */
    interface Presenter {
    }
}
