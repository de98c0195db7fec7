package o

import android.content.res.Resources

/** The device's form factor, from its smallest screen width: 600dp and over is a tablet. */
class DeviceProfile private constructor(private val smallestWidthDp: Int) {

    fun isTablet(): Boolean = smallestWidthDp >= 600

    companion object {
        @JvmStatic
        fun current(): DeviceProfile = DeviceProfile(Resources.getSystem().configuration.smallestScreenWidthDp)
    }
}
