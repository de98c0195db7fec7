package o

import android.util.Base64
import com.prirero.android.utils.ObjectMapperFactory
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import org.json.JSONException
import org.json.JSONObject

/**
 * Builds the app lock reset request: the request is encrypted with the server's public key and
 * sent wrapped in a JSON object, to the app's reset address.
 */
class AppLockResetClient private constructor() {

    val appConfig = AppConfig()

    /** The app's identity in the backend's routes. */
    class AppConfig {
        fun appId(): String = App.instance.brandingName
    }

    fun wrapJson(encrypted: String): JSONObject? = try {
        JSONObject().put("data", encrypted)
    } catch (e: JSONException) {
        Logger.report(e)
        null
    }

    companion object {
        fun create() = AppLockResetClient()

        /** RSA-encrypts the request's JSON with the Base64 X.509 public key; the result is Base64. */
        fun encryptWithKey(request: ResetRequest, publicKey: String): String {
            val keyBytes = Base64.decode(publicKey, Base64.DEFAULT)
            val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val plain = ObjectMapperFactory.getMapper().writeValueAsBytes(request)
            return Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP)
        }
    }
}
