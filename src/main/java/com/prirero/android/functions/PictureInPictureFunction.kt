package com.prirero.android.functions

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.grainger.nssm2020.R
import com.prirero.android.ui.player.PlayerFragment
import o.ErrorLog
import o.ErrorReporting
import o.IntentFactory
import o.StreamChecker
import o.WebUrls

class PictureInPictureFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        try {
            val parameters = parameters
            val url = parameters["url"] as String?

            // Launch virtual session
            val liveStreamId = parameters[""] as? String
            if (liveStreamId != null) {
                launchVirtualSession(fragment, liveStreamId)
                return
            }
            if (url == null) {
                ErrorLog.get().report(IllegalArgumentException("Impossible to launch picture in picture with these params: $parameters"))
                return
            }
            // Play the url in the player if it is a playable stream, otherwise open it in a custom tab
            try {
                val isSimStream = StreamChecker.isPlayable(url)
                if (!isSimStream) {
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.to_custom_tab, WebUrls.customTabBundle(url))
                    return
                }
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.to_fragment_player, PlayerFragment.argsFor(url, false))
            } catch (e: Exception) {
                ErrorReporting.logException(e)
            }
        } catch (ex: Exception) {
            ErrorReporting.logException(ex)
            ErrorLog.get().report(ex)
        }
    }

    // Starts the virtual session activity for the given live stream
    fun launchVirtualSession(fragment: Fragment, liveStreamId: String) {
        val activity = fragment.requireActivity()
        val ctx: Context = fragment.requireActivity()
        ctx.startActivity(IntentFactory.sessionIntent(activity, null, liveStreamId))
    }
}
