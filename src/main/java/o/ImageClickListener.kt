/*
 * Handles an image click by finding the activity behind the clicked view. It either opens the feed
 * player with the text, or converts the drawable to a bitmap and navigates to the fullscreen image
 * screen.
 */
package o

import android.graphics.drawable.Drawable
import android.view.View
import androidx.navigation.Navigation
import com.grainger.nssm2020.R
import com.prirero.android.fragments.feed.FullscreenImageFragment
import com.prirero.android.helpers.FeedHelper

public class ImageClickListener(
    private var showInFeed: Boolean,
    private var text: String?,
    private var drawable: Drawable
) : View.OnClickListener {

    override fun onClick(view: View) {
        val showInFeed = showInFeed
        val text = text
        val drawable = drawable
        (view.context?.let { ViewExtensions.findActivity(it) }).apply {
            // The click does nothing when the view's context does not resolve to an activity.
            if (this != null) {
                if (showInFeed) {
                    FeedHelper.openPlayer(this, text)
                } else {
                    val bitmap = CameraHelper.drawableToBitmap(drawable)
                    // The bitmap!! throws if drawableToBitmap returns null.
                    Navigation.findNavController(view).navigate(
                        R.id.to_fragment_fullscreen_image,
                        FullscreenImageFragment.fullscreenArgs(bitmap!!),
                        null,
                        null
                    )
                }
            }
        }
    }
}
