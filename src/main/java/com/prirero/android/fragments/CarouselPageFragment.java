/*
 * Shows one carousel page: an image with a title and top, golden and bottom captions taken from
 * the fragment arguments. Once the image loads, the image's parent is resized to match it and the
 * golden caption is placed 62% down the image. Directives set before onCreateView style the texts
 * and align the captions. showData and hideData toggle the non-empty texts, and addOnTapAction
 * links a tap on the image to nav events. Each of them relies on views found in onCreateView.
 */
package com.prirero.android.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.grainger.nssm2020.R;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;

import o.GlideImageLoader;
import o.Logger;

public class CarouselPageFragment extends Fragment {

    protected static final String TAG = CarouselPageFragment.class.getSimpleName();

    private String imgPath;
    private TextView title, captionBottom, captionGolden, captionTop;
    private ImageView imageView;
    private String imageTitle, imageCaptionTop, imageCaptionGolden, imageCaptionBottom;

    /**
     * Read only inside onCreateView, so it must be set before the view is created; setting it
     * later does not restyle existing views.
     */
    private JsonNode mDirectives;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.carousel, container, false);

        imageView = rootView.findViewById(R.id.image);
        title = rootView.findViewById(R.id.title);
        captionTop = rootView.findViewById(R.id.caption_top);
        captionGolden = rootView.findViewById(R.id.caption_golden);
        captionBottom = rootView.findViewById(R.id.caption_bottom);

        // Arguments must be present. A missing key yields null, and the matching view keeps its
        // layout text.
        imageTitle = getArguments().getString("title");
        imageCaptionTop = getArguments().getString("caption_top");
        imageCaptionGolden = getArguments().getString("caption_golden");
        imageCaptionBottom = getArguments().getString("caption_bottom");
        imgPath = getArguments().getString("img");

        if(!TextUtils.isEmpty(imageTitle)) title.setText(imageTitle);
        if(!TextUtils.isEmpty(imageCaptionTop)) captionTop.setText(imageCaptionTop);
        if(!TextUtils.isEmpty(imageCaptionGolden)) captionGolden.setText(imageCaptionGolden);
        if(!TextUtils.isEmpty(imageCaptionBottom)) captionBottom.setText(imageCaptionBottom);

        // onLoadingComplete posts this runnable to the image view, so the sizing code runs in a
        // later UI-thread message instead of inside the load callback.
        final class LoadCompleteListener extends GlideImageLoader.AudioAttributesCompatParcelizer implements Runnable {
            @Override
            public final void onLoadingComplete(Drawable loadedDrawable) {
                imageView.post(this);
            }

            @Override
            public final void run() {
                ((View)imageView.getParent()).getLayoutParams().width = imageView.getWidth();
                ((View)imageView.getParent()).getLayoutParams().height = imageView.getHeight();
                ((View)imageView.getParent()).requestLayout();

                if(!TextUtils.isEmpty(imageCaptionGolden)) {
                    //place golden caption at 62% of the image height
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionGolden.getLayoutParams();
                    // With an image height of 500 px, the golden caption gets a top margin of
                    // (int)(500 × 0.62) = 310 px.
                    params.setMargins(0, (int)((double)imageView.getHeight() * 0.62), 0, 0);
                    captionGolden.setLayoutParams(params);
                }
            }
        }

        LoadCompleteListener onLoadComplete = new LoadCompleteListener();

        // onLoadComplete is handed over here. Its onLoadingComplete is what triggers the parent
        // resize and the golden caption placement.
        GlideImageLoader.AudioAttributesCompatParcelizer(imgPath, imageView, onLoadComplete);

        if (mDirectives != null) {
            themeViews(mDirectives);
        }

        return rootView;
    }

    public void showData() {
        if(!TextUtils.isEmpty(imageTitle)) title.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(imageCaptionTop)) captionTop.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(imageCaptionGolden)) captionGolden.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(imageCaptionBottom)) captionBottom.setVisibility(View.VISIBLE);
    }

    public void hideData() {
        // The title turns INVISIBLE and keeps its space, while the captions turn GONE and free
        // theirs. Empty texts are left untouched, as in showData.
        if(!TextUtils.isEmpty(imageTitle)) title.setVisibility(View.INVISIBLE);
        if(!TextUtils.isEmpty(imageCaptionTop)) captionTop.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(imageCaptionGolden)) captionGolden.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(imageCaptionBottom)) captionBottom.setVisibility(View.GONE);
    }

    public void addOnTapAction(NavFragment fragment, NavDoc navDoc) {
        // Needs imageView from onCreateView. Each call replaces any earlier tap listener.
        imageView.setOnClickListener(new OnTapListener(fragment, navDoc));
    }

    /**
     * The title takes the root directives, and each caption takes its sub-node. A missing sub-node
     * reaches Themer as a missing node.
     */
    protected void themeViews(JsonNode directives) {
        // All four views use the "title" style key, but each caption reads it from its own
        // sub-node.
        Themer.INSTANCE.applyTextStyle("title", title, directives, null);
        Themer.INSTANCE.applyTextStyle("title", captionTop, directives.path("header_view"), null);
        Themer.INSTANCE.applyTextStyle("title", captionGolden, directives.path("content_view"), null);
        Themer.INSTANCE.applyTextStyle("title", captionBottom, directives.path("footer_view"), null);

        //set alignment for top caption
        try {
            // get() returns null for a missing node, so any absent level throws here. The catch
            // logs it and leaves the caption where it was. Values other than "left" or "right" add
            // no rule, and the unchanged params are set back.
            String alignment = directives.get("header_view").get("title").get("alignment").asText();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionTop.getLayoutParams();
            if (alignment.equals("left")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (alignment.equals("right")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionTop.setLayoutParams(params);
        } catch (Exception e) {
            Logger.log("%s: %s", TAG, "No alignment for top caption");
        }

        //set alignment for golden caption
        try {
            // Same lookup under "content_view" for the golden caption. A missing level is caught
            // and only logged.
            String alignment = directives.get("content_view").get("title").get("alignment").asText();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionGolden.getLayoutParams();
            if (alignment.equals("left")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (alignment.equals("right")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionGolden.setLayoutParams(params);
        } catch (Exception e) {
            Logger.log("%s: %s", TAG, "No alignment for golden caption");
        }

        //set alignment for bottom caption
        try {
            // Same lookup under "footer_view" for the bottom caption.
            String alignment = directives.get("footer_view").get("title").get("alignment").asText();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionBottom.getLayoutParams();
            if (alignment.equals("left")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (alignment.equals("right")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionBottom.setLayoutParams(params);
        } catch (Exception e) {
            Logger.log("%s: %s", TAG, "No alignment for bottom caption");
        }
    }

    public JsonNode getDirectives() {
        return mDirectives;
    }

    public void setDirectives(JsonNode mDirectives) {
        this.mDirectives = mDirectives;
    }
}
