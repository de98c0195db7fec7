package o;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.grainger.nssm2020.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.fragments.feed.FullscreenImageFragment;
import com.prirero.android.helpers.FeedHelper;
import com.prirero.android.utils.FindPrireRoActivityKt;

/**
 * A tap on a feed post's image: a video post plays its video, any other opens the loaded image
 * full screen when enlarging is allowed.
 */
public class ImageClickListener implements View.OnClickListener {

    private final boolean clickToEnlarge;
    private final String fullVideoUrl;
    private final Drawable image;

    public ImageClickListener(boolean clickToEnlarge, String fullVideoUrl, Drawable image) {
        this.clickToEnlarge = clickToEnlarge;
        this.fullVideoUrl = fullVideoUrl;
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        if (fullVideoUrl != null) {
            PrireRoActivity activity = FindPrireRoActivityKt.findPrireRoActivity(view.getContext());
            if (activity != null) FeedHelper.openPlayer(activity, fullVideoUrl);
        } else if (clickToEnlarge && image != null) {
            Bundle args = new Bundle();
            args.putParcelable(FullscreenImageFragment.ARGS_IMAGE_BITMAP, CameraHelper.drawableToBitmap(image));
            Navigation.findNavController(view).navigate(R.id.to_fragment_fullscreen_image, args, null, null);
        }
    }
}
