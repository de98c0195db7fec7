package o

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a connected network now. */
object ConnectivityChecker {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isOnline(): Boolean {
        val manager = App.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
