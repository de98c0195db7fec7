package o

import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException

/**
 * Fetches and parses the activation config and keeps its translations.
 * Uses the bundled fallback json if the request fails or pages are missing.
 */
object ActivationHelper {
    private const val TAG = "ActivationHelper"
    /**
     * Null until a config is loaded; translation calls return empty meanwhile.
     */
    private var translations: Map<String, Any>? = null

    private val context: App = App.instance
    private val translator: TranslationLookup = AppComponents.translator

    /**
     * Fetches the activation config from the configured URL, or from the
     * default one when none is configured.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun loadActivationInfo(): ActivationInfo {
        // Without a branding of the user's own, the app's branding names the config.
        val url = AppComponents.brandingManager.branding()

        val request = JsonHttpRequest(nextToken.IconCompatParcelizer(url))

        return try {
            val bodyStream = request.get().body!!.byteStream()
            val mapper = ObjectMapperFactory.getMapper()
            val info = mapper.readValue(bodyStream, ActivationInfo::class.java)
            bodyStream.close()

            // Set before the pages check; a failed check lets the fallback replace it.
            translations = info.i18n

            // A config without pages counts as a failure, so the fallback gets used.
            if (info.pages == null) {
                throw Exception("no pages from the api")
            } else {
                info
            }
        } catch (ex: Exception) {
            // Any failure (request, parse or missing pages) is logged and reported with code 1720,
            // then the bundled config is loaded. Errors from the fallback propagate.
            Logger.error(TAG,
                "Unable to load login config [1720]", ex)

            Logger.report(ex, arrayOf(
                1720,
                "activation.login_conf_failed"
            ).joinToString(" "))

            loadFallbackActivationInfo()
        }
    }

    /**
     * Loads the defaults bundled with the app, used when the fetch fails.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun loadFallbackActivationInfo(): ActivationInfo {
        // Cleared first, so a failing asset read leaves no translations from an earlier fetch.
        translations = null

        val bodyStream = context.resources.assets.open("login_conf_fallback.json")
        val mapper = ObjectMapperFactory.getMapper()
        val info = mapper.readValue(bodyStream, ActivationInfo::class.java)
        bodyStream.close()

        translations = info.i18n

        return info
    }

    /**
     * Translates the key with the loaded translations; empty when none
     * are loaded.
     */
    @JvmStatic
    fun translate(key: String?): String {
        return translations?.let { translator.translateWithTree(key.orEmpty(), it) } ?: ""
    }

    /**
     * Translates the key with the loaded translations, falling back to
     * defaultKey when the key is empty or has no translation; empty when
     * no translations are loaded.
     */
    @JvmStatic
    fun translate(key: String?, defaultKey: String?): String {
        // With nothing loaded the result is empty, even when a default key is given.
        if (translations == null) return ""

        return if (!key.isNullOrEmpty()) {
            val response = translator
                .resolve(key, translations!!, null, true)

            // A result equal to the key, ignoring case, is taken to mean no translation exists, so
            // the default key is used instead.
            if (response.equals(key, true)) {
                translator.translate(defaultKey)
            } else {
                translator.translateWithTree(key, translations!!)
            }
        } else {
            translator.translate(defaultKey)
        }
    }
}
