/*
 * Hosts a virtual session in its own activity. Intents carry a nav doc and a live stream id, which
 * onCreate and onNewIntent read and hand to the navigation graph as start arguments. When the user
 * leaves, onUserLeaveHint enters picture-in-picture unless the current fragment reports a
 * third-party stream or no stream. onStop sets stoppedInBackground and stops the stream unless the
 * configuration is changing, and onResume clears that flag. While the flag is set, a
 * picture-in-picture mode change finishes the task, and so does each VirtualSession emission from
 * the activity filter flow.
 */
package o

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.grainger.nssm2020.R
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.virtualsessions.VirtualSessionFragment
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class _decodeSplitEscaped : androidx.appcompat.app.AppCompatActivity() {
    private val contrastModeHelper = AppComponents.contrastModeHelper

    private lateinit var navController: NavController
    private lateinit var mainContainer: View

    private var analyticsParams: HashMap<String, Any>? = null

    private lateinit var liveStreamId: String
    private var navDoc: WebViewNavDoc? = null
    private var stoppedInBackground: Boolean = false

    companion object {
        @JvmStatic
        fun newIntent(context: Context, navDoc: WebViewNavDoc?): Intent =
                createIntent(context, navDoc, null)

        /**
         * The stream id prefers navDoc's id, then the explicit argument, then an empty string. For
         * example, a nav doc with id "a" and an argument of "b" gives "a". The "fullscreen" flag
         * is always true.
         */
        @JvmStatic
        private fun buildArgs(navDoc: WebViewNavDoc?, liveStreamId: String?) =
                bundleOf("VirtualSessionNavFragment.LIVE_STREAM_ID_KEY" to (navDoc?.liveStreamId ?: liveStreamId ?: ""),
                        "nav_doc" to navDoc,
                        "fullscreen" to true)

        @JvmStatic
        fun createIntent(
                context: Context,
                navDoc: WebViewNavDoc?,
                liveStreamId: String?
        ): Intent = Intent(context, _decodeSplitEscaped::class.java).putExtras(buildArgs(navDoc, liveStreamId))

        /**
         * Saved state wins over the extras, so a recreated activity keeps what onSaveInstanceState
         * stored. The as? cast yields null for a value of another type.
         */
        private fun readNavDoc(intentExtras: Bundle?, savedInstanceState: Bundle?): WebViewNavDoc? {
            return savedInstanceState?.getSerializable("nav_doc") as? WebViewNavDoc
                    ?: intentExtras?.getSerializable("nav_doc") as? WebViewNavDoc
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.virtual_session_activity)

        AppComponents.activityFilter.IconCompatParcelizer(PictureInPictureActivities.VideoCall)

        val intentExtras = intent.extras

        // navDoc must be assigned first, because readLiveStreamId falls back to
        // navDoc?.liveStreamId.
        navDoc = readNavDoc(intentExtras, savedInstanceState)
        liveStreamId = readLiveStreamId(intentExtras, savedInstanceState)

        mainContainer = findViewById(R.id.virtual_session_container)

        val navHost = findViewById<FragmentContainerView>(R.id.virtual_session_nav_host_fragment)
        // showVirtualSession uses navController, so it must be set before the call below.
        navController = navHost.findNavController()

        // The background is overridden only for a non-default appearance.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            mainContainer.setBackgroundColor(contrastModeHelper.resolveColor(ContrastModeColor.Background2))
        }

        showVirtualSession()
        // The flow is collected in lifecycleScope, so collection ends when the activity is
        // destroyed.
        AppComponents.activityFilter.RemoteActionCompatParcelizer
                .filter { it == PictureInPictureActivities.VirtualSession }
                .onEach { stopSession(finish = true) }
                .launchIn(lifecycleScope)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An intent without extras is ignored.
        val extras = intent?.extras ?: return
        // Passing null saved state means only the new intent's extras are read.
        val navDoc = readNavDoc(extras, null)
        val liveStreamId = readLiveStreamId(extras, null)
        // When both values are equal to the current ones, the graph is not reset and the current
        // navigation stays.
        if (this.navDoc == navDoc && this.liveStreamId == liveStreamId) return
        this.navDoc = navDoc
        this.liveStreamId = liveStreamId
        showVirtualSession()
    }

    /**
     * The fallback order is saved state, then extras, then navDoc's id, then an empty string.
     */
    private fun readLiveStreamId(intentExtras: Bundle?, savedInstanceState: Bundle?): String {
        return savedInstanceState?.getString("VirtualSessionNavFragment.LIVE_STREAM_ID_KEY")
                ?: intentExtras?.getString("VirtualSessionNavFragment.LIVE_STREAM_ID_KEY")
                ?: navDoc?.liveStreamId
                ?: ""
    }

    /**
     * setGraph replaces the graph and restarts at its start destination with these arguments.
     */
    private fun showVirtualSession() {
        // virtual session navigation graph
        navController.setGraph(R.navigation.virtual_session_graph, VirtualSessionFragment.virtualSessionArgs(navDoc, liveStreamId))
    }

    override fun onResume() {
        super.onResume()
        stoppedInBackground = false
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        // The flag is true only between onStop and the next onResume.
        if (stoppedInBackground) {
            stopSession(finish = true)
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val navFragment =
                (supportFragmentManager.findFragmentById(R.id.virtual_session_nav_host_fragment))?.childFragmentManager?.primaryNavigationFragment
                        as? VirtualSessionFragment

        // The primary navigation fragment may be absent or of another type, and in either case
        // picture-in-picture is skipped.
        if (navFragment == null || navFragment.is3rdPartyOrNullStream()) {
            // if we're playing with a 3rd party or have no stream, don't enter PiP
            return
        }

        val params = navFragment.updatePictureInPictureParams()
        enterPictureInPictureMode(params)
    }

    override fun onStop() {
        super.onStop()

        stoppedInBackground = true

        // A stop caused by a configuration change keeps the stream. Any other stop ends the stream
        // without finishing the activity.
        if (!isChangingConfigurations) {
            stopSession(false)
        }
    }

    private fun stopSession(finish: Boolean) {
        // The current id is passed even when it is an empty string.
        AppComponents.repository.stopLiveStream(liveStreamId)

        val handle = PlayerUtils.controllerFor(this)
        handle.mediaUrl = null
        handle.release()

        if (finish) {
            // finishAndRemoveTask also removes the task from the recents list.
            finishAndRemoveTask()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These values are what readLiveStreamId and readNavDoc prefer when the activity is
        // recreated.
        outState.putString("VirtualSessionNavFragment.LIVE_STREAM_ID_KEY", liveStreamId)
        navDoc?.let { outState.putSerializable("nav_doc", it) }
        analyticsParams?.let { outState.putSerializable("PrireRoActivity#analyticsParams", it) }
        outState.putLong("PrireRoActivity#latestPipEventTimestamp", 0L)
    }
}
