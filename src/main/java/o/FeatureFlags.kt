package o

import com.grainger.nssm2020.R

/**
 * Build-time switches read from the app's resources.
 */
object FeatureFlags {
    @JvmStatic
    fun isUrlTrackingEnabled(): Boolean = App.get().resources.getBoolean(R.bool.url_tracking_enabled)
}
