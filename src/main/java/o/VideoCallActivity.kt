/*
 * Hosts a video call: on creation it restores the session and conversation IDs, opens the
 * onboarding dialog and subscribes to two signals, one that ends the session and one that opens
 * the full call dialog. Leaving through the home action puts the screen into picture-in-picture,
 * shaped like the root view. endRequested is set in onStop and cleared in onResume, so a
 * picture-in-picture mode change that arrives after the activity stopped also ends the session.
 * Ending clears an app lock flag, starts the coordinator's end on its own scope and removes the
 * task.
 */
package o

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.util.Rational
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.grainger.nssm2020.R
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.ui.videocall.OnBoardingDialogFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class VideoCallActivity : AppCompatActivity() {

    /**
     * True from onStop until the next onResume; read when picture-in-picture mode changes.
     */
    private var endRequested = false
    private lateinit var rootView: View
    private lateinit var sessionId: String
    private lateinit var conversationId: String
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_call)

        AppComponents.activityFilter.setActivities(
            arrayOf(PictureInPictureActivities.VirtualSession)
        )

        val intentExtras = intent.extras
        val savedInstanceStateSessionId = savedInstanceState
            ?.getString(SESSION_ID_KEY)
        val intentSessionId = intentExtras
            ?.getString(SESSION_ID_KEY)
        // Saved state wins over the intent, then the empty string, so after recreation the saved
        // ID is kept even if the intent differs.
        sessionId = savedInstanceStateSessionId
            ?: intentSessionId
            ?: ""

        val savedInstanceStateConversationID = savedInstanceState
            ?.getString(CONVERSATION_ID_KEY)
        val intentConversationID = intentExtras
            ?.getString(CONVERSATION_ID_KEY)
        conversationId = savedInstanceStateConversationID
            ?: intentConversationID
            ?: ""

        rootView = findViewById(R.id.video_call_container)

        val navHostFragment = findViewById<FragmentContainerView>(R.id.video_call_nav_host_fragment)
        navController = Navigation.findNavController(navHostFragment)

        // Runs on every onCreate, including recreation from saved state.
        val arguments = OnBoardingDialogFragment.dialogArgs(sessionId)
        navController.navigate(R.id.showOnboardingFlow, arguments)

        // Collected in lifecycleScope, so collection stops when the activity is destroyed; each
        // VideoCall value ends the session.
        AppComponents.activityFilter.RemoteActionCompatParcelizer
            .VideoCallFlow()
            .onEach {
                endSession()
            }.launchIn(lifecycleScope)

        val viewTreeOwners = AppComponents.videoCallCoordinator

        viewTreeOwners.signal
            .observe(this) {
                // Each signal navigates with no arguments, options or extras.
                navController.navigate(R.id.to_dialog_video_call_full, null, null, null)
            }
    }

    override fun onResume() {
        super.onResume()
        // Returning to the foreground cancels the end that onStop set up.
        endRequested = false
    }

    // Passes on only the VideoCall entries of the upstream flow.
    private fun Flow<PictureInPictureActivities>.VideoCallFlow(): Flow<PictureInPictureActivities> {
        // Values other than VideoCall are dropped here and never reach downstream.
        class VideoCallCollector(
            private val downstream: FlowCollector<PictureInPictureActivities>
        ) :
            FlowCollector<PictureInPictureActivities> {
            override suspend fun emit(value: PictureInPictureActivities) {
                if (PictureInPictureActivities.VideoCall == value) {
                    downstream.emit(value)
                }
            }
        }

        // Cold: each collect wraps its own collector and collects the upstream flow anew.
        return object : Flow<PictureInPictureActivities> {
            override suspend fun collect(collector: FlowCollector<PictureInPictureActivities>) {
                this@VideoCallFlow.collect(VideoCallCollector(collector))
            }
        }
    }

    fun enterPictureInPicture() {
        val bounds = Rect()
        rootView.getGlobalVisibleRect(bounds)
        // Ratio is the root view's own size, e.g. 1080 by 2340 gives 1080/2340; the platform
        // rejects ratios outside its allowed range with IllegalArgumentException.
        val aspectRatio = Rational(rootView.width, rootView.height)
        val params = PictureInPictureParams.Builder()
            .setAspectRatio(aspectRatio)
            .setSourceRectHint(bounds)
            .build()
        setPictureInPictureParams(params)
        enterPictureInPictureMode(params)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        // Only true after onStop, so a mode change while the activity is still resumed keeps the
        // call.
        if (endRequested) {
            endSession()
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        enterPictureInPicture()
    }

    override fun onStop() {
        super.onStop()
        endRequested = true
        // A stop caused by a configuration change such as rotation does not end the session,
        // though endRequested is still set.
        if (!isChangingConfigurations) {
            endSession()
        }
    }

    fun endSession() {
        AppLockState.holder.get().returningFromOwnScreen = false

        val viewTreeOwners = AppComponents.videoCallCoordinator

        // Runs in the coordinator's scope, not lifecycleScope, so finishing the activity right
        // after does not cancel it through lifecycleScope.
        viewTreeOwners.scope.launch {
            viewTreeOwners.endSession()
        }

        finishAndRemoveTask()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same keys onCreate reads first.
        outState.putString(SESSION_ID_KEY, sessionId)
        outState.putString(CONVERSATION_ID_KEY, conversationId)
    }

    companion object {
        private const val SESSION_ID_KEY = "VideoCallActivity.SESSION_ID_KEY"
        private const val CONVERSATION_ID_KEY = "VideoCallActivity.CONVERSATION_ID_KEY"

        /**
         * A null sessionId is stored as null, which getString returns as null and onCreate turns
         * into the empty string.
         */
        private fun buildExtras(sessionId: String?, conversationId: String): Bundle {
            return bundleOf(
                SESSION_ID_KEY to sessionId,
                CONVERSATION_ID_KEY to conversationId,
            )
        }

        @JvmStatic
        fun createIntent(context: Context, sessionId: String?, conversationId: String): Intent {
            return Intent(context, VideoCallActivity::class.java)
                .putExtras(buildExtras(sessionId, conversationId))
        }
    }
}
