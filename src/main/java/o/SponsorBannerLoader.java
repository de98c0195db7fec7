/*
 * Each run shows the next sponsor image from the configured "sponsors.images" list in the loading
 * screen's sponsors view. It measures the display as portrait and sizes a 16:10 banner at 60% of
 * the width on tablets or 80% on phones. The banner sits so its bottom meets the screen bottom.
 * The drawable comes from a cache keyed by image position, and the view update is posted to the
 * main thread.
 */
package o;

import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.CouchTyper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.NotImplementedException;

public final class SponsorBannerLoader
        implements Runnable
{
    private JsonNode config;
    private Map<Integer, BitmapDrawable> drawablesByIndex;
    /**
     * Starts at -1 because run increments first, so the first run uses image 0.
     */
    private int index;
    private LoadingScreen owner;

    public SponsorBannerLoader(LoadingScreen loadingScreen, JsonNode jsonNode)
    {
        owner = loadingScreen;
        config = jsonNode;
        drawablesByIndex = new HashMap();
        index = -1;
    }


    @Override
    public final void run()
    {
        App read = App.instance;
        index++;

        WindowManager windowMan = owner.MediaBrowserCompat$CustomActionResultReceiver().getActivity().getWindowManager();
        Display display = windowMan.getDefaultDisplay();

        Point size = new Point();

        display.getSize(size);
        int width = size.x;
        int height = size.y;

        String marginTop = config.path("sponsors")
                .path("margin_top")
                .asText();

        if (marginTop != null && !marginTop.isEmpty()) {
            CouchTyper.toFloat(marginTop);
        }

        // Always compute using portrait orientation
        if (width > height) {
            int temp = height;
            height = width;
            width = temp;
        }
        boolean isTablet = read.isTablet();
        int imageWidth;
        int imageHeight;
        if (isTablet) {
            imageWidth = (int) Math.round(width * 0.6);
        } else {
            imageWidth = (int) Math.round(width * 0.8);
        }

        // 16:10 aspect ratio
        imageHeight = Math.round((float) imageWidth * 10.0F / 16.0F);

        // On a 1080x1920 phone the width is round(1080*0.8)=864, the height round(864*10/16)=540
        // and the top 1920-540=1380. A 1920x1080 screen is swapped first and gives the same
        // result.
        final int finalTop = Math.round((float) (height - imageHeight));

        JsonNode sponsorsImgs = config.path("sponsors").path("images");
        // path yields a missing node rather than null, and its size is 0, so this check ends the
        // run when no images are configured.
        if (sponsorsImgs == null || sponsorsImgs.size() == 0) {
            return;
        }

        sponsorsImgs.path(index % sponsorsImgs.size());

        final BitmapDrawable drawable;
        try {
            // Wraps the counter onto the list; for example the fifth run (index 4) with three
            // images uses position 1.
            int i = index % sponsorsImgs.size();

            if (sponsorsImgs.get(i) != null) {
                drawable = Objects.requireNonNull(drawablesByIndex.get(i));
            } else {
                throw new NotImplementedException("We need to understand and fix this logic.");
            }
        } catch (Exception e) {
            Logger.report(e);
            return;
        }

        drawable.setDither(true);

        final int finalWidth = imageWidth;
        final int finalHeight = imageHeight;

        // Views must be changed on the main thread, so the sizes and drawable are held in finals
        // and applied in a posted task.
        Handler mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.post(() -> {
            // -2 is WRAP_CONTENT, replaced at once by the computed size; rule 14 is
            // RelativeLayout.CENTER_HORIZONTAL.
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(-2, -2);

            layout.width = finalWidth;
            layout.height = finalHeight;

            layout.setMargins(0, finalTop, 0, 0);
            layout.addRule(14);

            owner.holder.sponsors.setLayoutParams(layout);
            owner.holder.sponsors.setImageDrawable(drawable);
            owner.holder.sponsors.setVisibility(View.VISIBLE);
        });
    }
}
