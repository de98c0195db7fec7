/*
 * Resolves dot-separated key paths in a nested map of translations and picks one text for the
 * user's language. resolve walks the path and returns a string leaf as it is. A map leaf of
 * language codes to texts goes to translateForLanguage when a language is given, and otherwise to
 * the event's preferred languages or the system-language order. A result equal to the key marks a
 * miss, and translate, translateForLocale and translateWithTree use that to retry on
 * TranslationTree.cachedMap or with another language. The translations property is the only
 * instance state, and while it is empty cachedMap is used.
 */
package o

import android.text.TextUtils
import android.util.Pair
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.Locale

class TranslationLookup {

    /**
     * Root of the lookup tree; while it is empty, translationTree returns
     * TranslationTree.cachedMap instead.
     */
    var translations: Map<String, Any> = HashMap()

    /** The translation of [rawTranslationKey], as translate gives it. */
    fun read(rawTranslationKey: String?): String = translate(rawTranslationKey)

    fun translate(rawTranslationKey: String?, vararg args: Any): String {
        // A null key gives an empty string, not the key.
        rawTranslationKey ?: return ""
        var translation: String =
        resolve(rawTranslationKey, translationTree(), null, false)
        // A miss is retried on the TranslationTree tree, choosing the language by the system-language
        // order instead of the event preferences.
        if (translation == rawTranslationKey) {
            val translationMapSystemLanguage: Map<String, Any> = TranslationTree.cachedMap
            translation = resolve(rawTranslationKey, translationMapSystemLanguage, null as String?, true)
        }
        // On a miss the key itself becomes the format string.
        if (args.isNotEmpty()) {
            val fmt = translation
            translation = String.format(fmt, *args)
        }
        return translation
    }

    fun resolve(key: String, tree: Map<String, Any>, language: String? = null, useSystemLanguage: Boolean = false): String {
        if (TextUtils.isEmpty(key)) {
            return ""
        }
        // An empty tree returns the key, which callers treat as a miss.
        if (tree.isEmpty()) {
            return key
        }
        // For settings.menu.logout the parts are settings, menu and logout, walked from the root
        // one map at a time.
        val split = key.split("\\.".toRegex()).toTypedArray()
        var node: Map<String, Any> = tree
        var found: Pair<Map<*, *>?, String?>? = null
        run {
            var i: Int = split.size
            if (i > 0) {
                loop@ while (true) {
                    i--
                    // i is the number of path parts left after the current one
                    if (!node.containsKey(split[split.size - i - 1])) {
                        break
                    }
                    val value = node[split[split.size - i - 1]]
                    if (value is Map<*, *>) {
                        @Suppress("UNCHECKED_CAST")
                        node = value as Map<String, Any>
                        // Before the last part the walk keeps descending. At the last part the map
                        // reached is the result, read as language codes to texts.
                        if (i != 0 && i > 0) {
                        } else {
                            found = Pair<Map<*, *>?, String?>(node, null)
                            break
                        }
                    } else {
                        // A string value ends the walk as the text itself; any other value type
                        // leaves found null, so the key comes back.
                        if (value is String) {
                            found = Pair<Map<*, *>?, String?>(null, value)
                        }
                        break
                    }
                }
            }
        }
        if (found == null) {
            return key
        }
        var translation = key // Default return is the original key
        // For a map leaf, a given language uses the trimming lookup of translateForLanguage, and
        // otherwise the preference or system order picks. A null pick keeps the key. For example,
        // the leaf {en: Log out, de: Abmelden} with language en-us has no en-us key, is too short
        // to trim, and matches en.
        if (found!!.second == null) {
            @Suppress("UNCHECKED_CAST")
            val translationString = if (language == null) {
                translateWithPreference(found!!.first as Map<String, Any>, useSystemLanguage)
            } else {
                translateForLanguage(language, found!!.first as Map<String, Any>)
            }
            if (translationString != null) translation = translationString
        } else {
            translation = found!!.second as String
        }
        return translation
    }

    /**
     * Translates for the system language if available, else for the current
     * language, else for English.
     */
    private fun translateWithSystemLanguage(translationMap: Map<String, Any>): String? {
        // Example: with a map of only en and fr and a current code of de-DE, the system code is
        // de. Both checks miss and the en text is returned, and if en is absent too the result is
        // null.
        val origLanguageCode: String = currentLanguage()
        val systemLanguageCode: String = DeviceUtils.systemDefaultLanguage()
        val engLanguageCode = Locale.US.language
        var nameLanguageCode = origLanguageCode
        // The current code is checked with the region and script trimming of translateForLanguage,
        // so "fr-FR" against a map with only "fr" counts as present. The system code check is an
        // exact, case-insensitive key check.
        if (translateForLanguage(origLanguageCode, translationMap) == null) {
            nameLanguageCode = engLanguageCode
        }
        var finalLanguage = systemLanguageCode
        if (findMatchingKey(systemLanguageCode, translationMap) == null) {
            finalLanguage = nameLanguageCode
        }
        return translateForLanguage(finalLanguage, translationMap)
    }

    // Uses the event's language preferences unless told to use the system language
    private fun translateWithPreference(languageCodesWithTranslation: Map<String, Any>, useSystemLanguage: Boolean): String? {
        // Preferences are skipped when the list is empty, which happens with no active event or
        // when no event language fits.
        return if (preferredLanguages().isNotEmpty() && !useSystemLanguage) {
            translateByPreferredLanguages(languageCodesWithTranslation)
        }
        else {
            translateWithSystemLanguage(languageCodesWithTranslation)
        }
    }

    fun translationTree(): Map<String, Any> {
        val translationMap = if (translations.isNotEmpty()) translations else null
        return translationMap ?: TranslationTree.cachedMap
    }

    /**
     * Translates a map of language codes to texts, using the event's language
     * preferences.
     */
     fun translateTree(languageCodesWithTranslation: Map<String, Any>): String? = this.translateWithPreference(languageCodesWithTranslation, false)

    /**
     * Translate to the current language.
     *
     * - Looks in the translation tree, then in the default translations
     * - Falls back to English in the default translations
     * - Finally resolves without a language
     */
    fun translateForLocale(rawTranslationKey: String): String {
        // The lowercased current code, such as zh-hant-tw, which translateForLanguage may trim to
        // zh-hant and then to zh.
        val language = currentLanguage().lowercase(Locale.getDefault())
        val tree = translationTree()
        var translation = resolve(rawTranslationKey, tree, language, false)
        if (translation == rawTranslationKey) {
            val defaultTree: Map<String, Any> = TranslationTree.cachedMap
            translation = resolve(rawTranslationKey, defaultTree, language, false)
        }
        if (translation == rawTranslationKey) {
            val language2 = Locale.ENGLISH.language
            val defaultTree: Map<String, Any> = TranslationTree.cachedMap
            translation = resolve(rawTranslationKey, defaultTree, language2, false)
        }
        if (translation == rawTranslationKey) {
            // With no language, this last step falls back to the event-preference order on the
            // active tree.
            translation = resolve(rawTranslationKey, translationTree(), null, false)
        }
        return translation
    }

    /**
     * Translate a key path.
     *
     * @param key key path i.e "settings.menu.logout"
     */
    fun translateKey(key: String?): String {
        return this.translate(key)
    }

    /**
     * Translate a key path within the given subtree.
     *
     * @param rawKey key path i.e "settings.menu.logout"
     */
    @Deprecated("Use find", ReplaceWith("find"))
    fun translateIn(rawKey: String, subtree: String?): String {
        @Suppress("UNCHECKED_CAST")
        val tree: Map<String, Any> = translationTree()[subtree] as (Map<String, Any>?) ?: return rawKey
        return resolve(rawKey, tree, null, false)
    }

    /**
     * Translate with the given translation map.
     *
     * - Current language
     * - English
     * - Fallback to translateForLocale
     */
    fun translateWithTree(rawTranslationKey: String, translationMap: Map<String, Any>): String {
        val language = currentLanguage().lowercase(Locale.getDefault())
        // Unlike translateForLocale, the given map is tried before any shared tree; only the last
        // step reaches translationTree and TranslationTree.cachedMap.
        var translation = resolve(rawTranslationKey, translationMap, language, false)
        if (translation == rawTranslationKey) {
            val language2 = Locale.ENGLISH.language
            translation = resolve(rawTranslationKey, translationMap, language2, false)
        }
        if (translation == rawTranslationKey) {
            translation = translateForLocale(rawTranslationKey)
        }
        return translation
    }

    fun resolveTree(rawTranslationKey: String, translationTree: Map<String, Any>): String {
        // The system-language order is used even when the event has preferred languages.
        return this.resolve(rawTranslationKey, translationTree, null, true) // With system language
    }

    companion object {

        /**
         * Tries the full code first. For codes longer than six characters it then tries the code
         * without its last three, and last the first two letters. So zh-hant-tw tries zh-hant-tw,
         * zh-hant and zh, while en-us tries en-us and en. A null code or no match gives null.
         */
        private val translateForLanguage: (String?, Map<String, Any>) -> String? = { languageCode, languageCodesWithTranslation ->
            languageCode?.let { language ->
                val findKey = findMatchingKey(language, languageCodesWithTranslation)
                        ?: // Find without the region
                        (if (language.length > 6) findMatchingKey(language.substring(
                                0, language.length - 3), languageCodesWithTranslation) else null)
                        ?: // Find with the two-letter code
                        findMatchingKey(language.substring(0, 2), languageCodesWithTranslation)
                // The value of the matched key is turned into text with toString.
                findKey?.let {languageCodesWithTranslation[it]}?.toString()
            }
        }

        // Find language in matching case-insensitive
        private fun findMatchingKey(value: String, languageCodesWithTranslation: Map<String, Any>): String? {
            // Returns the map's own spelling of the first key that equals value ignoring case, in
            // the map's iteration order.
            for (key in languageCodesWithTranslation.keys) {
                if (key.equals(value, ignoreCase = true)) return key
            }
            return null
        }

        /**
         * Builds the system language plus the default country, so en and US give en-US; for
         * Chinese the script goes in between, as in zh-Hant-TW.
         */
        private val currentLanguage: () -> String = {
            var origLanguageCode: String = DeviceUtils.systemDefaultLanguage()
            // Pick the Chinese script from the language tag or the country
            if (origLanguageCode.equals("zh", ignoreCase = true)) {
                val country = Locale.getDefault().country
                val languageTag = Locale.getDefault().toLanguageTag()
                // An explicit Hant or Hans in the language tag wins; otherwise HK, TW and MO mean
                // Hant and every other country means Hans.
                val result =
                    if (languageTag.lowercase().contains("Hant".lowercase())) "Hant" else if (languageTag.lowercase()
                            .contains("Hans".lowercase())
                    ) "Hans" else if ("HK".equals(country,
                            ignoreCase = true) || "TW".equals(country, ignoreCase = true) || "MO".equals(country,
                            ignoreCase = true)
                    ) "Hant" else "Hans"
                origLanguageCode = "zh-" + result
            }
            origLanguageCode + "-" + Locale.getDefault().country
        }

        /**
         * Lowercases the active event's languages and moves the best match for the current code to
         * the front. For example, DE, en, fr with a current code of fr-FR gives fr, de, en. An
         * empty list sends callers to the system-language order.
         */
        private val preferredLanguages: () -> List<String> = {
            if (AppComponents.repository.hasActiveEvent) {
                val activeEvent: PrireRoEvent = AppComponents.repository.activeEvent
                val languageCodes: Iterable<String> = activeEvent.languages.orEmpty()
                val languageCodesLower: MutableList<String> = languageCodes.map { it.lowercase(Locale.getDefault()) }.toMutableList()
                val language = currentLanguage().lowercase(Locale.getDefault())
                when {
                    // A single event language is returned as it is, whether or not it fits the
                    // current code.
                    languageCodesLower.size == 1 -> languageCodesLower
                    languageCodesLower.contains(language) -> {
                        languageCodesLower.remove(language)
                        languageCodesLower.add(0, language)
                        languageCodesLower
                    }
                    // For Chinese the only other form tried is the script code, such as zh-hant
                    // from zh-hant-tw. Without it the list is empty, and the two-letter and
                    // English steps are not reached.
                    language.startsWith("zh") -> if (language.length > 6 && languageCodesLower.contains(language.substring(0, language.length - 3))) {
                        val secondaryLang = language.substring(0, language.length - 3)
                        languageCodesLower.remove(secondaryLang)
                        languageCodesLower.add(0, secondaryLang)
                        languageCodesLower
                    } else {
                        emptyList()
                    }
                    languageCodesLower.contains(language.substring(0, 2)) -> {
                        languageCodesLower.remove(language.substring(0, 2))
                        languageCodesLower.add(0, language.substring(0, 2))
                        languageCodesLower
                    }
                    // English goes first only when neither the full nor the two-letter current
                    // code is listed.
                    languageCodesLower.contains(Locale.ENGLISH.language) -> {
                        languageCodesLower.remove(Locale.ENGLISH.language)
                        languageCodesLower.add(0, Locale.ENGLISH.language)
                        languageCodesLower
                    }
                    else -> emptyList()
                }
            } else emptyList()
        }
        
        /**
         * Translate with preference list.
         *
         * Returns the translation for the first preferred language that the
         * map contains, or null.
         */
        private val translateByPreferredLanguages: (Map<String, Any>) -> String? = translateByPreferredLanguages@{ translationMap ->
            val prefLangs = preferredLanguages()
            var translation: String?
            for (i in prefLangs.indices) {
                // Exact match
                val clientLocale = preferredLanguages()[i]
                // Only exact case-insensitive matches count here, so no region trimming is tried
                // for preferred codes; the first preferred code found as a key wins.
                val localeWithTranslations = translationMap.keys
                for (locale in localeWithTranslations) {
                    if (locale.equals(clientLocale, ignoreCase = true)) {
                        // Exact client locale match.
                        translation = translateForLanguage(clientLocale, translationMap)
                        return@translateByPreferredLanguages translation
                    }
                }
            }
            // No preferred code is a key, so resolve keeps the original key.
            null
        }

    }

}
