/*
 * Sets up a cipher for fingerprint authentication at construction. It generates an AES key under
 * the alias lock_key in the Android keystore, then initCipher loads that key and initialises an
 * AES/CBC/PKCS7 cipher for encryption. When that works, the view receives the cipher wrapped in a
 * FingerprintManager.CryptoObject. When key generation fails, the failure is only logged and the
 * view gets nothing. The cipher field is written by initCipher and read straight after in the
 * constructor.
 */
package o;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class FingerprintDialogPresenter implements FingerprintContract.Presenter {
    private static final String TAG = "FingerprintPresenter";
    private Cipher cipher;

    public FingerprintDialogPresenter(FingerprintContract.View callback) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // The key is limited to CBC with PKCS7 padding and requires user authentication,
            // matching the transformation that initCipher requests.
            keyGenerator.init(new KeyGenParameterSpec.Builder("lock_key", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_CBC).setUserAuthenticationRequired(true).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build());
            keyGenerator.generateKey();
            if (initCipher()) {
                callback.setCryptoObject(new FingerprintManager.CryptoObject(this.cipher));
            }
        } catch (NoSuchProviderException | NoSuchAlgorithmException | KeyStoreException | IOException | CertificateException | InvalidAlgorithmParameterException e) {
            Logger.warn("%s: Fingerprint auth is not available, was not able to generate a key %s", TAG, e);
        }
    }

    private boolean initCipher() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey("lock_key", null);
            try {
                this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                // Mode 1 is Cipher.ENCRYPT_MODE, so the cipher is ready to encrypt with the stored
                // key.
                this.cipher.init(1, key);
                return true;
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                GeneralSecurityException generalSecurityException = e;
                // A missing algorithm or padding yields false, so the constructor skips
                // setCryptoObject without an exception.
                return false;
            }
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException e2) {
            // These failures are rethrown unchecked, and the constructor's catch does not cover
            // RuntimeException, so they propagate out of construction.
            throw new RuntimeException("Failed to init Cipher", e2);
        }
    }
}
