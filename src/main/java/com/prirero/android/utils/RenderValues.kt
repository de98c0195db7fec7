/*
 * A LinkedHashMap used as a Mustache context. Construction copies an optional caller map, then the
 * shared globalValues, event and device values and one lambda per template helper, and finally
 * stores the map itself under "prirero" so helpers can be reached as prirero.name. Every get first
 * rewrites the current-time and orientation entries. The companion's globalValues, filled by
 * putGlobal, putEventValues and putActivatedPerson, is copied only at construction, so it must be
 * filled before a map is built. Without an active event only the caller map is kept.
 */
package com.prirero.android.utils

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.ActivatedPerson
import java.io.Serializable
import java.io.StringWriter
import java.io.Writer
import java.util.Collections
import java.util.regex.Pattern
import o.TranslationLookup
import o.Logger
import o.DeviceUtils
import o.getPaddingStart
import o.nextLongValue
import o.NetworkAddress
import o.ConnectivityChangedReceiver
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template
import o.AppComponents
import o.App
import org.joda.time.format.DateTimeFormat

class RenderValues @JvmOverloads constructor(
        map: Map<String, Any?>? = null
): LinkedHashMap<String, Any?>(), Serializable {

    @Transient
    private val rawLookup = RawLookup()
    @Transient
    private val lessThan = LessThan()
    @Transient
    private val lessThanOrEqualTo = LessThanOrEqualTo()
    @Transient
    private val jsonEscape = JsonEscape()
    @Transient
    private val jsonUnescape = object : Mustache.Lambda {
        override fun execute(fragment: Template.Fragment, writer: Writer) {
            try {
                val stringWriter = StringWriter()
                fragment.execute(stringWriter)
                var out = stringWriter.toString()
                // Each replace works on the output of the one before, so the JSON text a\"b\\c
                // comes out as a"b\c.
                out = out
                        .replace("\\\"", "\"")
                        .replace("\\\\", "\\")
                        .replace("\\/", "/")
                        .replace("", "")
                        .replace("", "")
                        .replace("", "")
                        .replace("", "")
                        .replace("", "")
                if (out.contains("")) {
                    out = unescapeUnicode(out)
                }
                writer.write(out)
            } catch (e: Exception) {
                // Failures are only reported; the section then writes nothing.
                Logger.report(e)
            }

        }
    }
    @Transient
    private val toEventTs = ToEventTimestamp()
    @Transient
    private val toDeviceTs = ToDeviceTimestamp()
    @Transient
    private val monthDayYear = MonthDayYear()
    @Transient
    private val notEmpty = NotEmpty()
    @Transient
    private val shortTime = ShortTime()
    @Transient
    private val jsonBoolean = JsonBoolean()
    /**
     * Renders the body into a key and writes its translation from the section's context via
     * lookupValue. A missing key writes an empty string.
     */
    @Transient
    private val trInline = object : Mustache.Lambda {
        override fun execute(fragment: Template.Fragment, writer: Writer) {
            val stringWriter = StringWriter()
            fragment.execute(stringWriter)
            val templateParam = stringWriter.toString()

            var translation = ""
            try {
                translation = lookupValue(templateParam, fragment.context())
            } catch (ignored :IllegalStateException) {

            }
            writer.write(translation)
        }
    }
    /**
     * Takes the key from the body's raw source instead of rendering it, so after the braces are
     * stripped {{title.en}} becomes the key title.en. A missing key falls back to writing the
     * normally rendered body.
     */
    @Transient
    private val trData = object : Mustache.Lambda {
        override fun execute(fragment: Template.Fragment, writer: Writer) {
            var templateParam = fragment.decompile()

            if (templateParam.contains("{") ||
                    templateParam.contains("}")) {
                templateParam = templateParam.replace("{", "")
                templateParam = templateParam.replace("}", "")
            }

            var translation: String
            try {
                translation = lookupValue(templateParam, fragment.context())
            } catch (e : IllegalStateException){
                val stringWriter = StringWriter()
                fragment.execute(stringWriter)
                translation = stringWriter.toString()
            }
            writer.write(translation)
        }
    }
    @Transient
    private val trStatic = StaticLookup()
    @Transient
    private val urlEscape = UrlEscape()
    @Transient
    private val urlUnescape = UrlUnescape()
    @Transient
    private val weekdayDayMonth = WeekdayDayMonth()
    @Transient
    private val dayMonthTime = DayMonthTime()
    @Transient
    private val doNotRender = DoNotRender()
    @Transient
    private val removeLastCharacter = RemoveLastCharacter()
    @Transient
    private val dateFormat = DateFormat()
    @Transient
    private val dayStartTs = DayStartTimestamp()
    @Transient
    private val equalsTo = EqualsTo()
    @Transient
    private val emptyCheck = Empty()
    @Transient
    private val eval = Eval()
    @Transient
    private val greaterThan = GreaterThan()
    @Transient
    private val greaterThanOrEqualTo = GreaterThanOrEqualTo()
    @Transient
    private val toJson = ToJson()

    init {
        if (map != null) {
            putAll(map)
        }
        // Defaults are added after the caller map, so any caller entry whose key is also a default
        // is overwritten.
        putDefaults()
    }

    /**
     * Refreshes the time and orientation values before every lookup.
     */
    override operator fun get(key: String): Any? {
        // Each lookup rewrites these entries, so reads change the map. Two reads of
        // currenttimestamp can differ by the seconds between them.
        val currentTimestamp = (System.currentTimeMillis() / 1000L).toString()
        put("currenttimestamp", currentTimestamp)
        put("", currentTimestamp)
        put("unixtime", currentTimestamp)

        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; any other value, including
        // undefined, is reported as landscape.
        put("deviceorientation", if (appProvider.applicationContext.resources.configuration.orientation != 1) {
            "landscape"
        } else {
            "portrait"
        })

        return super.get(key)
    }

    private fun putDefaults() {
        // With no active event the map keeps only the caller's entries: no globals, helpers or
        // prirero self-entry are added.
        if (!AppComponents.repository.hasActiveEvent) {
            Logger.error(TAG + " is trying to initialize with a NULL active event!")
            return
        }

        val event = AppComponents.repository.activeEvent
        val isPortrait = appProvider.applicationContext.resources.configuration.orientation == 1
        val currentTimest = System.currentTimeMillis() / 1000L
        val isTablet = appProvider.isTablet
        val deviceType = if (isTablet) "ipad" else "iphone"
        val deviceOrientation = if (isPortrait) "portrait" else "landscape"
        val eid = event.eid
        var systemLang = DeviceUtils.systemDefaultLanguage()
        val nodeUrl = event.nodeUrl
        val nodeApiUrl = event.nodeApiUrl
        // The event URL helpers live in a class that is resolved at runtime
        try {
            (nextLongValue.write(32 - Math.signum(TypedValue.complexToFloat(0)).toInt(),
                    -1 - ImageFormat.getBitsPerPixel(0), Color.blue(0).toChar()) as Class<*>)
                    .getMethod("read", PrireRoEvent::class.java).invoke(null, event)
        } catch (e: Throwable) {
            // Unwrapping the cause rethrows the invoked method's own exception instead of the
            // reflection wrapper. Nothing in init catches it, so construction fails.
            throw e.cause ?: e
        }
        // Both URLs join nodeUrl, a fixed prefix and the event id: nodeUrl N and eid 12 give
        // N/dbnode-ev-12 and N/dbnode-evinq-12.
        val dbNodeEv = event.nodeUrl + "/" + "dbnode-ev-" + event.eid
        val dbNodeEvinq = event.nodeUrl + "/" + "dbnode-evinq-" + event.eid
        // This call's result becomes the nodeapievurl entry, and the next call's result becomes
        // nodedbevinq.
        val dbNodeEvApiUrl = try {
            (nextLongValue.write(32 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    ViewConfiguration.getScrollBarFadeDuration() shr 16,
                    (Math.signum(AudioTrack.getMaxVolume()).toInt() - 1).toChar()) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer", PrireRoEvent::class.java).invoke(null, event)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val dbNodeEvInqValue = try {
            (nextLongValue.write(Color.red(0) + 32, TextUtils.indexOf("", '0', 0, 0) + 1,
                    TextUtils.indexOf("", "", 0).toChar()) as Class<*>)
                    .getMethod("write", PrireRoEvent::class.java).invoke(null, event)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        try {
            (nextLongValue.write(32 - java.lang.Long.signum(ExpandableListView.getPackedPositionForGroup(0)),
                    -1 - TextUtils.indexOf("", '0', 0, 0),
                    Math.signum(PointF.length(0.0f, 0.0f)).toInt().toChar()) as Class<*>)
                    .getMethod("IconCompatParcelizer", PrireRoEvent::class.java).invoke(null, event)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        if (TextUtils.isEmpty(systemLang)) {
            systemLang = ""
        }

        //Add the globals first so they can be overridden if necessary
        putAll(globalValues)

        put("online", ConnectivityChangedReceiver.isNetworkConnected())
        put("appeid", eid)
        put("app_build_date", appProvider.emptyA)
        put("app_branch", appProvider.emptyB)
        put("app_manifest", appProvider.manifestMap)
        put("app_theme", appProvider.emptyC)
        put("app_version", "2.7.0+1")
        // Construction-time seconds; get rewrites this entry on every read.
        put("currenttimestamp", currentTimest.toString())
        put("daymonthtime", dayMonthTime)
        put("daystartts", dayStartTs)
        put("datefmt", dateFormat)
        put("device_id", appProvider.udid)
        put("deviceorientation", deviceOrientation)
        put("devicetype", deviceType)
        put("donotrender", doNotRender)
        put("", eid)
        put("empty", emptyCheck)
        put("equals_to", equalsTo)
        put("eval", eval)
        // Null unless default_db was put into globalValues, as putEventValues does, before this
        // map was built.
        put("event_db", globalValues["default_db"])
        put("greater_than", greaterThan)
        put("greater_than_or_equal_to", greaterThanOrEqualTo)
        put("isandroid", true)
        put("isios", false)
        put("isipad", false)
        put("isiphone", false)
        put("isipod", false)
        // isphone and istablet come from the same isTablet flag, so exactly one of them is true.
        // isandroid and ispod are fixed true, and the other platform flags are fixed false.
        put("isphone", !appProvider.isTablet)
        put("ispod", true)
        put("issod", false)
        put("istablet", appProvider.isTablet)
        put("jsonboolean", jsonBoolean)
        put("jsonescape", jsonEscape)
        put("jsonunescape", jsonUnescape)
        put("less_than", lessThan)
        put("less_than_or_equal_to", lessThanOrEqualTo)
        put("monthdayyear", monthDayYear)
        put("nodeapievurl", dbNodeEvApiUrl)
        put("nodeapiurl", nodeApiUrl)
        put("nodedbev", nodeUrl)
        put("nodedbevinq", dbNodeEvInqValue)
        put("nodedbevurl", nodeUrl)
        put("nodehandlerurl", nodeUrl)
        put("nodeurl", nodeUrl)
        put("notempty", notEmpty)
        put("remote_db_url", nodeUrl)
        put("remote_main_db_url", dbNodeEv)
        put("remote_main_incoming_db_url", dbNodeEvinq)
        put("remote_node_host", nodeUrl)
        put("removelastcharacter", removeLastCharacter)
        put("shorttime", shortTime)
        // Computed once per map, so a later configuration change is not reflected, unlike
        // deviceorientation, which get refreshes.
        put("screen_size", screenSize())
        put("screen_aspect_type", screenAspectType())
        put("systemlang", systemLang)
        put("todevicets", toDeviceTs)
        put("toeventts", toEventTs)
        put("tojson", toJson)
        put("", rawLookup)
        put("trdata", trData)
        put("trinline", trInline)
        put("trstatic", trStatic)
        put("urlunescape", urlUnescape)
        put("urlescape", urlEscape)
        put("weekdaydaymonth", weekdayDayMonth)

        // The map stores itself, so {{#prirero.empty}} resolves prirero to this map and then empty
        // to the helper above. Being last, this entry is not overwritten by the puts here.
        put("prirero", this)
    }

    companion object {

        internal val TAG = "RenderValues"
        private const val serialVersionUID = -274697925882625490L
        /**
         * XORed into every character decode produces, together with cipherOffset and cipherMask.
         */
        private val cipherKey = 8955135778975502166L
        private val cipherMask = '\u0000'
        private val cipherOffset = 0
        /**
         * Resolved once when the class initializes and shared by every helper that reads
         * RenderValues.translator.
         */
        internal val translator: TranslationLookup = AppComponents.translator
        /**
         * The locale's short date plus short time pattern. It is fixed at class initialization, so
         * a later locale change does not update it.
         */
        internal val shortPattern = DateTimeFormat.patternForStyle("SS", DeviceUtils.locale()).replace(Regex(""), "")
        @JvmField
        val globalValues: MutableMap<String, Any?> = Collections.synchronizedMap(HashMap<String, Any?>())
        /**
         * Captured once at class initialization.
         */
        private val appProvider = App.instance
        private val activatedExtras = hashMapOf<String, Any?>()

        /** The screen's size class as Android names it. */
        private fun screenSize(): String = arrayOf("undefined", "small", "normal", "large", "xlarge")[appProvider.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK]

        /** "long" for a screen notably longer than wide in its aspect, else "notlong". */
        private fun screenAspectType(): String = if ((appProvider.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK) == Configuration.SCREENLAYOUT_LONG_YES) "long" else "notlong"

        /**
         * Writes event-wide entries into the shared globals. Only maps built afterwards see them,
         * and default_db here feeds each map's event_db.
         */
        @JvmStatic
        fun putEventValues(event: PrireRoEvent) {
            putGlobal("ip_address", NetworkAddress.getIpAddress())
            putGlobal("cloudinstanceurl", event.nodeUrl)
            putGlobal("default_db", event.remoteDbName)
            putGlobal("couchbase_url", event.nodeUrl)
            putGlobal(
                    decode(charArrayOf(), charArrayOf(), charArrayOf(),
                            View.resolveSizeAndState(0, 0, 0).toChar(),
                            TextUtils.indexOf("", "", 0, 0)).intern(),
                    event.eventSettings
            )
        }

        @JvmStatic
        fun putActivatedPerson(user: ActivatedPerson) {
            // The person is converted to a plain Map with the shared mapper and stored under
            // activatedperson and actpax, with pid from its id. A conversion failure is reported
            // and stores nothing.
            try {
                // Extensions are attached only when activatedExtras has entries.
                if (!activatedExtras.isEmpty()) user.setActivatedPersonExtensionsMap(activatedExtras)
                val person = ObjectMapperFactory.getMapper().convertValue(user, Map::class.java)
                putGlobal("activatedperson", person)
                putGlobal("actpax", person)
                putGlobal("pid", user.id)
                putGlobal("activatedperson", person)
                putGlobal("actpax", person)
            } catch (e: Exception) {
                Logger.report(e)
            }

        }

        @JvmStatic
        fun putGlobal(fieldName: String, fieldValue: Any?) {
            globalValues[fieldName] = fieldValue
        }

        /**
         * Lookup a value from translations by a given key
         * Supports nested objects, ex. key1.key2.key3
         *
         * @param templateParam - a value received in the template. it is a refference to the key
         * @param translations - translations hash
         *
         * @return a translation
         * @throws IllegalStateException when the key is missing from the translations hash
         */
        private fun lookupValue(templateParam: String?, translations: Any?): String {
            var result = ""

            // A string context is returned as it is, whatever the key.
            if (translations is String) {
                result = translations
            } else if (translations is Map<*, *>) {

                // A null key gives an empty string without the missing-key exception.
                if (templateParam == null) return result
                val translationMap = translations
                var assetValue: Any?
                //Key contains '.', it means that it's a nested object and we need to travers it
                if (templateParam.contains(".")) {
                    // A dotted key walks nested maps: title.en reads translations["title"]["en"],
                    // and a null at any level stops the walk with null.
                    val keys = templateParam.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    assetValue = HashMap<Any?, Any?>(translationMap)
                    for (key in keys) {
                        if (assetValue == null) break
                        // A non-map value before the last key makes this cast throw
                        // ClassCastException. The IllegalStateException handlers in trInline and
                        // trData do not catch it.
                        assetValue = (assetValue as Map<*, *>)[key]
                    }
                } else {
                    assetValue = translationMap[templateParam]
                }

                // A missing or null value throws IllegalStateException; trInline then writes an
                // empty string and trData the rendered body.
                assetValue.checkKey()

                // A map value is handed to translator.translateTree, and a null answer leaves the
                // result empty. Values that are neither maps nor strings also give an empty
                // string.
                if (assetValue is Map<*, *>) {
                    val assetTranslations = assetValue as Map<String, Any>
                    val singleTranslation = translator.translateTree(assetTranslations)
                    if (singleTranslation != null) {
                        result = singleTranslation
                    }
                } else if (assetValue is String) {
                    result = assetValue
                }
            }

            return result
        }

        /**
         * Turns a null lookup result into the exception that lookupValue documents.
         */
        private fun Any?.checkKey() {
            if (this == null) throw IllegalStateException("Translation hash misses required key")
        }

        private fun unescapeUnicode(input: String): String {
            var out = input
            val matcher = Pattern.compile("").matcher(out)
            while (matcher.find()) {
                // Group 1 of each match is read as hexadecimal, and its char replaces every
                // occurrence of the whole match, so a group of 0041 gives A. The leading backslash
                // escapes the match's first character in the regex.
                out = out.replace(Regex("\\" + matcher.group(0)),
                        Integer.parseInt(matcher.group(1), 16).toChar().toString())
            }
            return out
        }

        // Decodes an obfuscated string constant.
        private fun decode(data: CharArray, seed: CharArray, key: CharArray, keyMask: Char, seedOffset: Int): String {
            if (data.isEmpty()) return "" // the first commit leaves the data empty: nothing to decode
            // The loop index and the current value live in static fields of getPaddingStart, so
            // the whole run holds that shared lock to keep concurrent calls apart.
            synchronized(getPaddingStart.RemoteActionCompatParcelizer) {
                // The clones keep the caller's key and seed arrays unchanged.
                val state = key.clone()
                val carry = seed.clone()
                state[0] = (keyMask.code xor state[0].code).toChar()
                carry[2] = carry[2] + seedOffset
                val length = data.size
                val decoded = CharArray(length)
                getPaddingStart.read = 0
                while (getPaddingStart.read < length) {
                    // For each index i, state[i % 4] times 32718 plus carry[(i + 2) % 4], taken
                    // mod 65535, replaces state[(i + 3) % 4]. The carry for that slot is computed
                    // first from the slot's old value divided by 65535, so this order must stay.
                    val nextIndex = (getPaddingStart.read + 2) % 4
                    val lastIndex = (getPaddingStart.read + 3) % 4
                    getPaddingStart.IconCompatParcelizer =
                            ((state[getPaddingStart.read % 4].code * 32718 + carry[nextIndex].code) % 65535).toChar()
                    carry[lastIndex] = ((state[lastIndex].code * 32718 + carry[nextIndex].code) / 65535).toChar()
                    state[lastIndex] = getPaddingStart.IconCompatParcelizer
                    // Each output char is the new state XORed with the input char and the three
                    // companion constants.
                    decoded[getPaddingStart.read] = (state[lastIndex].code.toLong()
                            xor data[getPaddingStart.read].code.toLong()
                            xor cipherKey
                            xor cipherOffset.toLong()
                            xor cipherMask.code.toLong()).toInt().toChar()
                    getPaddingStart.read++
                }
                return String(decoded)
            }
        }
    }
}
