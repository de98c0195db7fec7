/*
 * Opens VideoCallActivity past the lock for call c1, with a null second argument. It then checks
 * that the onboarding shows Join and that tapping fab_mute flips the button's selected state,
 * whatever that state started as.
 */
package o

import com.prirero.android.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoCallActivityTest {

    @Test
    fun theOnboardingLetsTheUserMuteTheMicBeforeJoining() {
        AppStart.launchPastLock()
        Robolectric.buildActivity(VideoCallActivity::class.java, VideoCallActivity.createIntent(RuntimeEnvironment.getApplication(), null, "c1")).setup()
        AppStart.idle()
        // The failure message lists every text on screen, to show what was there if Join is
        // missing.
        assertTrue(AppStart.texts().toString(), AppStart.texts().contains("Join"))
        val mute = AppStart.byId("fab_mute")!!
        val micOn = mute.isSelected
        AppStart.tap("fab_mute")
        assertEquals(!micOn, mute.isSelected)
    }
}
