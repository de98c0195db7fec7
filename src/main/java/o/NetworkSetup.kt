package o

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/** The app's shared HTTP client, with the scope and context its network work runs in. */
class NetworkSetup(val client: OkHttpClient, val scope: CoroutineScope, val context: Context) {
    companion object {
        /** Set once by AppComponents.setUp. */
        lateinit var instance: NetworkSetup
    }
}
