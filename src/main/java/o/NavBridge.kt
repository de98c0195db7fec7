package o

import android.os.Bundle

/** Hands the app's navigations to a web page (see WebNavBridge). */
interface NavBridge {
    fun sendNavigation(actionName: String, args: Bundle)
}
