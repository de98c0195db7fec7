/*
 * Drives a loading screen: it binds the layout's widgets into a holder, shows translated loading
 * text, and loads a phone or tablet background into the splash image. It styles the text, both
 * progress bars and the card from the theme's "instantiation_nav" node. Styling runs once from the
 * constructor and again when a background load calls back. read() starts that load again.
 */
package o;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.grainger.nssm2020.R;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class LoadingScreen
        extends CoreFragmentView
{
    protected LoadingViewHolder holder;
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Field initializers run after the super constructor and before the body, so the fragment's
     * activity must already exist here.
     */
    private Display display = MediaBrowserCompat$CustomActionResultReceiver().getActivity().getWindowManager().getDefaultDisplay();

    public LoadingScreen(CoreFragment coreFragment, View view)
    {
        super(coreFragment, view);

        // The field has no initializer, so a holder assigned while the super constructor ran would
        // survive; otherwise one is built here. The steps below all dereference holder, so this
        // must come first.
        if (holder == null) {
            holder = new LoadingViewHolder(AudioAttributesImplApi26Parcelizer);
        }

        holder.textLoading.setText(ParcelableVolumeInfo().translate("general.loading_data"));

        // Styling happens now and again when the background image callback fires.
        loadBackground();

        RemoteActionCompatParcelizer();
    }


    /**
     * Shows the horizontal activation progress bar; the background load callback also shows it
     * after restyling.
     */
    @Override
    public final void AudioAttributesCompatParcelizer()
    {
        holder.activationProgress.setVisibility(View.VISIBLE);
    }


    public final void setLoadingText(String loadingText)
    {
        holder.textLoading.setText(loadingText);
    }


    /**
     * Clears the splash's already-rendered flag, applies the theme styles and the top margin, and
     * only then shows the card, so it appears already styled.
     */
    @Override
    public final void RemoteActionCompatParcelizer()
    {
        JsonNode metadataNav = MediaSessionCompat$QueueItem().getTheme().getNav("instantiation_nav");

        holder.splash.setAlreadyRendered(false);

        Themer.INSTANCE.applyTextStyle("title", holder.textLoading, metadataNav, null);
        Themer.INSTANCE.applyProgressColors("progress_view", holder.activationProgress, metadataNav);
        Themer.INSTANCE.applyCardBackground("loading_view", holder.loadingView, metadataNav);
        Themer.INSTANCE.applyProgressTint("activity_indicator", holder.progressLoading, metadataNav);

        positionLoadingView();

        holder.loadingView.setVisibility(View.VISIBLE);
    }


    /**
     * Runs the parent's read and then reloads the background, which restyles the screen from its
     * callback.
     */
    @Override
    public final void read()
    {
        super.read();

        loadBackground();
    }


    private void loadBackground()
    {
        String backgroundImage;

        if (App.instance.isTablet()) {
            backgroundImage = "background_tablet.png";
        } else {
            backgroundImage = "background_phone.png";
        }

        holder.splash.setTag(R.id.animate_image, 200);

        ThemeHelper themeHelper = MediaSessionCompat$QueueItem();

        // The callback restyles and shows the activation bar, unless the fragment has lost its
        // activity.
        themeHelper.loadImageInto(backgroundImage, null, holder.splash, themeHelper.getTheme(), () -> {

            // The fragment may have been detached while the image was loading
            if (MediaBrowserCompat$CustomActionResultReceiver().getActivity() == null) {
                return;
            }

            RemoteActionCompatParcelizer();
            holder.activationProgress.setVisibility(View.VISIBLE);
        });
    }


    /**
     * The margin is computed against the display height in pixels, read at call time, so it
     * follows the current orientation.
     */
    private void positionLoadingView()
    {
        JsonNode metadataNav = MediaSessionCompat$QueueItem().getTheme().getNav("instantiation_nav");

        Point size = new Point();
        display.getSize(size);

        Themer.INSTANCE.applyTopMargin("loading_view", holder.loadingView, metadataNav, size.y);
    }

    /**
     * Each widget is looked up once by id from the root view; findViewById gives null for an id
     * the layout lacks.
     */
    public final class LoadingViewHolder
            extends CoreFragmentView.RootViewHolder
    {
        protected final LinearLayout loadingView;
        public final _decodeUtf8_3fast splash;
        public final ImageView sponsors;
        protected final ProgressBar progressLoading;
        protected final TextView textLoading;
        protected final ProgressBarView activationProgress;

        public LoadingViewHolder(View view)
        {
            super(view);

            loadingView = view.findViewById(R.id.loading_view);
            splash = view.findViewById(R.id.splash);
            sponsors = view.findViewById(R.id.sponsors);
            progressLoading = view.findViewById(R.id.progress_loading);
            textLoading = view.findViewById(R.id.text_loading);
            activationProgress = view.findViewById(R.id.activation_horizontal_progress);
        }
    }
}
