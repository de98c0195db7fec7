/*
 * Opens a media URL or a live stream from the function's parameters. A live stream id under the ""
 * key takes priority and starts the virtual-session activity. Otherwise a URL the player supports
 * opens in the player fragment, and any other URL opens in a custom tab.
 */
package com.prirero.android.functions

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.grainger.nssm2020.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prirero.android.fragments.customtab.customTabArguments
import com.prirero.android.ui.player.PlayerFragment
import o.Logger
import o._decodeSplitEscaped
import o.PlaybackController

class PictureInPictureFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        try {
            val parameters = parameters
            val url = parameters["url"] as String?

            // Launch virtual session
            val liveStreamId = parameters[""] as? String
            // A stream id is used even when a url is also present.
            if (liveStreamId != null) {
                launchVirtualSession(fragment, liveStreamId)
                return
            }
            // A missing url is reported to Crashlytics together with the full parameter map, and
            // nothing opens.
            if (url == null) {
                FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("Impossible to launch picture in picture with these params: $parameters"))
                return
            }
            // Play the url in the player if it is a playable stream, otherwise open it in a custom tab
            try {
                // Only URLs that PlaybackController accepts go to the player, which gets the url
                // with false. Everything else opens in a custom tab.
                val isSimStream = PlaybackController.isSupportedMediaUrl(url)
                if (!isSimStream) {
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.to_custom_tab, customTabArguments(url))
                    return
                }
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.to_fragment_player, PlayerFragment.playerArgs(url, false))
            } catch (e: Exception) {
                Logger.report(e)
            }
        } catch (ex: Exception) {
            // Errors from navigation are caught by the inner handler and only logged. This outer
            // handler also reports other failures, such as a virtual-session launch failure, to
            // Crashlytics.
            Logger.report(ex)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    // Starts the virtual session activity for the given live stream
    fun launchVirtualSession(fragment: Fragment, liveStreamId: String) {
        // requireActivity throws if the fragment is not attached. The intent is built with no
        // second argument, only the activity and the stream id.
        val activity = fragment.requireActivity()
        val ctx: Context = fragment.requireActivity()
        ctx.startActivity(_decodeSplitEscaped.createIntent(activity, null, liveStreamId))
    }
}
