package com.prirero.android.ui.videocall

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.grainger.nssm2020.R
import com.prirero.android.start.AppStart
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import o.AppComponents
import o.PaxListViewModel
import o.VideoCallActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoCallFragmentTest {

    /**
     * The call screen, opened with what a join hands it (token, API key, session; the join's own
     * request address is a hidden string, README media), connects through the video SDK's
     * stand-in and shows the user's own tile ("You"); the user mutes and hangs up, which ends the call.
     */
    @Test
    fun theUserJoinsMutesAndHangsUp() {
        AppStart.launchPastLock()
        AppStart.activate("nssm2020", "NSM2020", "dana.reyes@example.com")
        val controller = Robolectric.buildActivity(VideoCallActivity::class.java, VideoCallActivity.createIntent(RuntimeEnvironment.getApplication(), null, "c1")).setup()
        AppStart.idle()
        Navigation.findNavController(controller.get(), R.id.video_call_nav_host_fragment).navigate(R.id.to_fragment_video_call,
            VideoCallFragment.videoCallArgs("token", "key", "s1").apply { putAll(bundleOf("VideoCallFragment.START_WITH_VIDEO" to true, "VideoCallFragment.START_WITH_AUDIO" to true)) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the SDK's connection, then the one-second wait before publishing
        AppStart.idle()
        val publisher = AppComponents.videoCallCoordinator.publisher.value!!
        assertTrue(AppStart.texts().toString(), AppStart.texts().contains("You"))

        AppStart.tap("fab_mute")
        assertFalse(publisher.publishAudio)
        AppStart.tap("fab_hang_up")
        AppStart.tap("hang_up")
        // The coordinator ends the session on its own IO dispatcher.
        assertTrue((1..100).any { Thread.sleep(20); AppComponents.videoCallCoordinator.activeSession == null })
        assertTrue(controller.get().isFinishing)
    }

    /**
     * A tap on another person's row in the call's participant list opens their menu: the profile,
     * add to contacts (offered while the contacts query tells of no request; here it tells
     * nothing) and send a message. The rows themselves can't be shown here (each row's photo
     * address is a hidden string, README media), so the tap's call is made as the row makes it.
     */
    @Test
    fun aParticipantsRowOpensTheirMenu() {
        val activity = AppStart.launchPastLock()
        val viewModel = PaxListViewModel()
        viewModel.viewModelScope.launch { viewModel.showPopup("p2", "Sam Ortiz", activity.window.decorView) }
        AppStart.idle()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        assertEquals(listOf("Open profile", "Add to contacts", "Send a message"),
            (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() })
    }
}
