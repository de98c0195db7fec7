/*
 * Declares the app lock contract: a view interface for titles, hints, errors, toasts and keyboard,
 * a listener for lock code changes, a controller, and the Inclusion presenter. Inclusion's
 * constructor creates an AES key in the Android keystore under "lock_key" that needs user
 * authentication. It then builds an encrypting cipher from that key and passes it to its view as a
 * FingerprintManager.CryptoObject. IconCompatParcelizer acts only when the view's parent is a
 * ShowLockContract.View: it rewrites the stored attempts value, sets the stored lock's fingerprint
 * flag, hides the view and dismisses the parent.
 */
package o

import android.hardware.fingerprint.FingerprintManager
import androidx.compose.foundation.lazy.LazyItemScope
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey

interface AppLockContract {

    val attemptsLeft: Int
    val items: List<LazyItemScope>

    /**
     * Errors are shown per LockFieldType, and the keyboard is chosen by LockType.
     */
    interface View {
        fun clearErrors()
        fun showError(type: LockFieldType, err: String)
        fun showSubtitle(text: String)
        fun showTitle(text: String)
        fun showNewPasswordHint(text: String)
        fun showOldPasswordHint(text: String)
        fun showConfirmNewPasswordHint(text: String)
        fun showToastMessage(text: String)
        fun hide()
        fun showKeyboard(type: LockType)
    }

    /** Changes the app lock code: the old code, the new one and its confirmation. */
    interface UserActionListener {
        fun AudioAttributesCompatParcelizer()
        fun AudioAttributesCompatParcelizer(oldPassword: String, password: String, confirmPassword: String)
    }

    interface Controller {

        fun reset()
        fun show(title: String, subTitle: String, hint: String)

    }

    /**
     * The view is stored once in the constructor and used later by IconCompatParcelizer.
     */
    class Inclusion(private val store: AppLockStore, view: includeNull.write) : includeNull.AudioAttributesCompatParcelizer {

        companion object {
            private const val TAG = "FingerprintPresenter"
        }

        private val view: includeNull.write
        /**
         * Assigned only inside initCipher, so it stays unset if key generation fails or the cipher
         * algorithm is missing.
         */
        private lateinit var cipher: Cipher

        init {

            // Runs first, before the view is stored or any key work starts.
            AppLock.get().init()

            this.view = view

            try {
                KeyStore.getInstance(KeyStore.getDefaultType()).load(null)

                val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                // The alias must match the one initCipher reads back. Because user authentication
                // is required, the key can only be used through an authenticated crypto operation.
                keyGenerator.init(KeyGenParameterSpec.Builder("lock_key",
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build())
                keyGenerator.generateKey()

                // The key has to exist before initCipher runs, since initCipher loads it by alias.
                // On false the view gets no crypto object and construction still completes.
                if (initCipher())
                    view.setCryptoObject(FingerprintManager.CryptoObject(cipher))

            } catch (e: NoSuchProviderException) {
                // Each of these six failures is only logged. The cipher stays unset and the view
                // gets no crypto object.
                Logger.warn("%s: Fingerprint auth is not available, was not able to generate a key %s", TAG, e)
            } catch (e: NoSuchAlgorithmException) {
                Logger.warn("%s: Fingerprint auth is not available, was not able to generate a key %s", TAG, e)
            } catch (e: KeyStoreException) {
                Logger.warn("%s: Fingerprint auth is not available, was not able to generate a key %s", TAG, e)
            } catch (e: IOException) {
                Logger.warn("%s: Fingerprint auth is not available, was not able to generate a key %s", TAG, e)
            } catch (e: CertificateException) {
                Logger.warn("%s: Fingerprint auth is not available, was not able to generate a key %s", TAG, e)
            } catch (e: InvalidAlgorithmParameterException) {
                Logger.warn("%s: Fingerprint auth is not available, was not able to generate a key %s", TAG, e)
            }
        }

        /**
         * Returns true once the cipher is ready. Returns false if the cipher transformation is
         * unavailable. Throws on keystore or key failures.
         */
        private fun initCipher(): Boolean {

            try {
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                val key = keyStore.getKey("lock_key", null) as SecretKey?

                try {
                    cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    // In CBC encrypt mode the cipher picks its own IV, so none is passed here.
                    cipher.init(Cipher.ENCRYPT_MODE, key)
                    return true
                } catch (e: NoSuchAlgorithmException) {
                    // This inner NoSuchAlgorithmException comes from Cipher.getInstance. The outer
                    // catch below handles the one thrown while loading the keystore.
                    return false
                } catch (e: NoSuchPaddingException) {
                    return false
                }

            } catch (e: KeyStoreException) {
                // The constructor does not catch RuntimeException, so any of these failures ends
                // construction of the presenter.
                throw RuntimeException("Failed to init Cipher", e)
            } catch (e: CertificateException) {
                throw RuntimeException("Failed to init Cipher", e)
            } catch (e: UnrecoverableKeyException) {
                throw RuntimeException("Failed to init Cipher", e)
            } catch (e: IOException) {
                throw RuntimeException("Failed to init Cipher", e)
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException("Failed to init Cipher", e)
            } catch (e: InvalidKeyException) {
                throw RuntimeException("Failed to init Cipher", e)
            }

        }

        override fun IconCompatParcelizer() {
            // Returns with no change unless the parent view is a ShowLockContract.View.
            if (this.view.getParentView() != null && this.view.getParentView() is ShowLockContract.View) {
                val preferences = AppComponents.createPrefs("appLockPreferences")

                // reset attempts
                preferences.edit()
                        .putInt("appLeftAttempts", -1)
                        .apply()
                // If no lock is stored, the fingerprint flag is not saved, but the view is still
                // hidden and the parent dismissed.
                val lock = store.getLock()
                if (lock != null) {
                    lock.useFingerprint = true
                    // Saving finishes asynchronously, and the empty callback means nothing waits
                    // for it before the view hides.
                    store.saveLock(lock, object : AppLockStore.SaveCallback {
                        override fun onSaved() {}
                    })
                }
                // The view is hidden first, and only then is the parent dismissed.
                view.hide()
                (this.view.getParentView() as ShowLockContract.View).dismiss(object : ShowLockContract.DismissCallback {
                    override fun onDismissed(activity: PrireRoActivity?) {
                        AppLock.get()
                    }
                })
            }
        }
    }
}
