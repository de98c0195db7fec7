// Stand-in for androidx.core:core-splashscreen, whose resources name the API 31 framework
// attributes that the build's aapt (the framework resources of API 29) lacks. No system splash
// window is drawn on this host: installing gives the activity's splash screen, and the activity
// sets its own theme right after, as it would once the splash screen has gone.
package androidx.core.splashscreen

import android.app.Activity

class SplashScreen private constructor(val activity: Activity) {
    companion object {
        @JvmStatic
        fun Activity.installSplashScreen(): SplashScreen = SplashScreen(this)
    }
}
