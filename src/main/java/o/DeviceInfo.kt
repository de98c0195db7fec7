package o

import android.os.Build
import java.util.Locale

/** What the device reports about itself: its maker and model, OS release and system locale. */
object DeviceInfo {
    /** Maker and model, e.g. "Google Pixel 7"; the model alone when it already names the maker. */
    @JvmStatic
    fun getDeviceLongName(): String =
        if (Build.MODEL.startsWith(Build.MANUFACTURER, ignoreCase = true)) Build.MODEL else "${Build.MANUFACTURER} ${Build.MODEL}"

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE

    /** The system locale as a language tag, e.g. "en-US". */
    @JvmStatic
    fun getSystemDefaultLocaleString(): String = Locale.getDefault().toLanguageTag()

    /** The system language as its ISO 639 code, e.g. "en". */
    @JvmStatic
    fun getSystemIso639Language(): String = Locale.getDefault().language
}
