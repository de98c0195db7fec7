/*
 * Sets up app-wide services when the process starts and exposes shared settings and device facts.
 * onCreate runs under a lock on the app: it stores the singleton first, sets up components, video
 * and analytics, installs the Joda time zone provider once per process, loads branding into
 * TranslationTree, may restore a server address from preferences, and then starts the app lock and
 * lifecycle observer. Preference keys are built by decode, which keeps its loop state in shared
 * fields of getPaddingTop and so holds that object's lock.
 */
package o

import androidx.lifecycle.ProcessLifecycleOwner

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.preference.PreferenceManager
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.grainger.nssm2020.R
import com.prirero.android.models.AppManifest
import java.io.IOException
import java.util.HashMap
import org.joda.time.DateTimeZone

class App : Application() {

    companion object {
        const val PAD_WIDTH = 8

        /**
         * decode adds the offset and then subtracts this, so each char moves by offset minus 143.
         */
        private const val CHAR_SHIFT = 143

        /**
         * Assigned in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App
        /**
         * Companion state, so the time zone provider and receiver are installed once per process.
         */
        private var jodaTimeReady = false

        @Synchronized
        fun get(): App = instance

        // Shifts every char by the offset, rotates the result left and optionally reverses it.
        private fun decode(length: Int, offset: Int, chars: CharArray, reverse: Boolean, rotate: Int): String {
            if (chars.isEmpty()) return "" // the first commit leaves the data empty: nothing to decode
            // The index and current char live in getPaddingTop fields, so two unlocked decodes
            // would corrupt each other's position; chars must hold at least length items.
            synchronized(getPaddingTop.AudioAttributesCompatParcelizer) {
                var out = CharArray(length)
                getPaddingTop.IconCompatParcelizer = 0
                while (getPaddingTop.IconCompatParcelizer < length) {
                    getPaddingTop.read = chars[getPaddingTop.IconCompatParcelizer]
                    out[getPaddingTop.IconCompatParcelizer] = getPaddingTop.read + offset
                    out[getPaddingTop.IconCompatParcelizer] = out[getPaddingTop.IconCompatParcelizer] - CHAR_SHIFT
                    getPaddingTop.IconCompatParcelizer++
                }
                // Rotates left by rotate: length 5, rotate 2 turns "abcde" into "cdeab"; zero or
                // negative skips, and rotate above length makes arraycopy throw.
                if (rotate > 0) {
                    getPaddingTop.write = rotate
                    val copy = CharArray(length)
                    System.arraycopy(out, 0, copy, 0, length)
                    System.arraycopy(copy, 0, out, length - getPaddingTop.write, getPaddingTop.write)
                    System.arraycopy(copy, getPaddingTop.write, out, 0, length - getPaddingTop.write)
                }
                // Runs after rotation, so "cdeab" becomes "baedc".
                if (reverse) {
                    val reversed = CharArray(length)
                    getPaddingTop.IconCompatParcelizer = 0
                    while (getPaddingTop.IconCompatParcelizer < length) {
                        reversed[getPaddingTop.IconCompatParcelizer] = out[length - getPaddingTop.IconCompatParcelizer - 1]
                        getPaddingTop.IconCompatParcelizer++
                    }
                    out = reversed
                }
                return String(out)
            }
        }
    }

    lateinit var _deviceUdid: String

    var valuesMap: Map<String, Map<String, Any>> = HashMap()
    /** The event's nav documents by id. */
    fun navDocs(): Map<String, Map<String, Any>> = valuesMap
    /**
     * Filled on first read of brandingName.
     */
    private var cachedBrandingName: String? = null
    var itemValue = 1
    var customInt = 0

    var tag = ""

    override fun onCreate() {
        synchronized(this) {
            super.onCreate()
            // Assigned before any set-up call, so App.get() already returns this app while they
            // run.
            instance = this

            AppComponents.setUp(this)
            com.prirero.android.video.VideoPlayerRepository.setup(this)
            AnalyticsDispatcher.getInstance().initialize(this)

            val context: Context = this
            if (!jodaTimeReady) {
                jodaTimeReady = true
                try {
                    DateTimeZone.setProvider(TimeZoneDataProvider(context))
                } catch (e: IOException) {
                    // Rethrown unchecked, so startup fails instead of running without zone data.
                    throw RuntimeException("Could not read ZoneInfoMap. You are probably using Proguard wrong.", e)
                }
                context.applicationContext
                    .registerReceiver(TimeZoneChangedReceiver(), IntentFilter("android.intent.action.TIMEZONE_CHANGED"))
            }

            // Branding setup
            TranslationTree.sharedPreferences = getSharedPreferences("tr.tree.pref.branding", Context.MODE_PRIVATE)
            TranslationTree.dataSource = BrandingDataSource(emptyD)
            // The bundled tree fills the cache before refreshBranding runs.
            TranslationTree.cache.value = TranslationTree.loadBundled(resources)
            TranslationTree.refreshBranding()

            // the log (o.Logger) needs no set-up: it finds Crashlytics on first use

            val preferences = prefs
            // substring(0, 4).length is 4 whenever the seed has four chars, giving offset 249; a
            // shorter seed throws. The rotation is targetSdkVersion minus 24. The server address
            // is restored only when this flag is stored as true.
            if (preferences.getBoolean(decode(11 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    resources.getString(R.string.prefs_key_seed).substring(0, 4).length + 245,
                    charArrayOf(), true, applicationInfo.targetSdkVersion - 24).intern(), false)) {
                // codePointAt(11) needs a package name of at least 12 chars.
                ServerAddress.set(preferences.getString(decode((ViewConfiguration.getTapTimeout() shr 16) + 15,
                    packageName.codePointAt(11) + 136,
                    charArrayOf(), true, applicationInfo.targetSdkVersion - 16).intern(), ""))
            }

            androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
            AppLock.getHolder().init()
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppComponents.componentManager)
        }
    }

    /**
     * Looked up again on every access.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(applicationContext)

    /**
     * Builds a new AppManifest on each read.
     */
    val manifestMap: Map<String, Any> get() = AppManifest(this).manifestMap

    val prefixedTag get() = "prirero-" + emptyTag

    /**
     * Falls back to DeviceIds until _deviceUdid is assigned.
     */
    val udid: String
        get() = if (::_deviceUdid.isInitialized) _deviceUdid else DeviceIds.getUdid()

    val isDisabled: Boolean get() = false

    /** A screen at least 600dp wide on its shorter side counts as a tablet. */
    val isTablet: Boolean get() = resources.configuration.smallestScreenWidthDp >= 600

    val isFlagOff: Boolean get() = false

    val brandingName: String
        get() {
            if (cachedBrandingName == null) {
                // Cached after the first read, so later resource changes are not picked up.
                cachedBrandingName = "${resources.getString(R.string.app_file)}_${resources.getString(R.string.intercom_app_id)}"
            }
            return cachedBrandingName!!
        }
    val readFlag: Boolean
        get() {
            return prefs.getBoolean(decode(26,
                resources.getString(R.string.prefs_key_seed).substring(0, 4).codePointAt(2) + 212,
                charArrayOf(), false, packageName.codePointAt(6) - 93).intern(), false)
        }

    /**
     * getPackedPositionChild(0L) returns -1 because 0L is a group position, so the rotation is 4;
     * apply() writes asynchronously.
     */
    fun writeFlag(v: Boolean) {
        prefs.edit().putBoolean(decode(packageName.length + 5, packageName.length + 227,
            charArrayOf(), false, 3 - ExpandableListView.getPackedPositionChild(0L)).intern(), v).apply()
    }

    /** The notification channel the app posts on, named after its package. */
    val channelId: String get() = packageName

    val emptyTag get() = ""
    val emptyA get() = ""
    val emptyB get() = ""

    /**
     * Does nothing with its argument.
     */
    fun noopDouble(d: Double) {
    }

    /**
     * Always returns the fixed string "PrireRoApp.Android/2.7.0+1".
     */
    fun userAgent(): String {
        return "PrireRoApp.Android" + "/" + "2.7.0+1"
    }

    val emptyC get() = ""
    val emptyD get() = ""
}
