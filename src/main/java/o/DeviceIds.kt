package o

import android.provider.Settings

/** The ids the device is known by to the server. */
object DeviceIds {
    /** The device's Android id, stable for this app on this device. */
    @JvmStatic
    fun getUdid(): String =
        Settings.Secure.getString(App.get().contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
