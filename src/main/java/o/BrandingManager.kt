package o

import android.content.Context
import android.content.SharedPreferences

/**
 * The branding code the user set (universal login or the set-branding dialog), kept in the app's
 * preferences; the app's own branding while none is set. Activation requests send it with the scheme.
 */
class BrandingManager(private val preferences: SharedPreferences, private val appBranding: String) {

    fun branding(): String = preferences.getString(BRANDING_KEY, null) ?: appBranding

    fun setBranding(branding: String) {
        preferences.edit().putString(BRANDING_KEY, branding).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "branding"
        private const val BRANDING_KEY = "branding_code"

        /** The manager over the app's own preferences. */
        @JvmStatic
        fun get(): BrandingManager = App.get().let {
            BrandingManager(it.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE), it.brandingName)
        }
    }
}
