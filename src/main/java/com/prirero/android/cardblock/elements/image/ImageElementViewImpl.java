/*
 * Builds the Android view for an image card element: a FrameLayout holding an optional image with
 * a text strip of title and subtitle laid over its bottom edge. setupView stores the parent and
 * passes the element's config to the presenter built in the constructor, which holds this view as
 * its target. The setters below only store values in fields. getView reads those fields once to
 * build the container, so setupView and setMargin must come before the first getView call. Setter
 * calls made after that first build do not change the view.
 */
package com.prirero.android.cardblock.elements.image;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import com.prirero.android.cardblock.util.ActionUtils;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import o.CameraHelper;
import o.GlideImageLoader;

public class ImageElementViewImpl extends CardElementImpl<ImageElementConfig>
    implements ImageElementContract.ImageElementView {

  /**
   * A max-lines value of 0 means the title gets no line limit and no ellipsis.
   */
  private static final int TITLE_TEXT_MAX_LINES_UNLIMITED = 0;

  /**
   * The title and subtitle margins mirror each other: 8 dp above the title, 4 dp below it, then 4
   * dp above the subtitle and 8 dp below it. Stacked, that leaves an 8 dp gap between the two
   * lines. Both have 16 dp on each side.
   */
  private static final int TITLE_TEXT_TOP_MARGIN_DP = 8;
  private static final int TITLE_TEXT_BOTTOM_MARGIN_DP = 4;
  private static final int TITLE_TEXT_LEFT_MARGIN_DP = 16;
  private static final int TITLE_TEXT_RIGHT_MARGIN_DP = 16;

  private static final int SUBTITLE_TEXT_TOP_MARGIN_DP = 4;
  private static final int SUBTITLE_TEXT_BOTTOM_MARGIN_DP = 8;
  private static final int SUBTITLE_TEXT_LEFT_MARGIN_DP = 16;
  private static final int SUBTITLE_TEXT_RIGHT_MARGIN_DP = 16;

  /**
   * Built once in the constructor with this view. setupView then gives it the config.
   */
  private ImageElementContract.ImageElementPresenter imageElementPresenter;

  private boolean isImageEnabled;
  private String imageSrc;
  private int imageWidth;
  private int imageHeight;
  private int imageMaxWidth;
  private int imageCornerRadius;

  private boolean isOverlayTitleEnabled;
  /**
   * Defaults to an empty string so the isEmpty checks in addOverlayTextEventually work before any
   * setter runs. Passing null to the setter would make that check throw.
   */
  private String overlayTitle = "";
  private int overlayColorAndOpacity;
  private int titleFontColor;
  private int titleFontSize;
  private TextElementStyleType titleFontStyle;
  private CardElementMargin cardElementMargin;
  private int backgroundColor;
  private int maxNumOfLines;

  private boolean isOverlaySubtitleEnabled;
  private String overlaySubtitle = "";
  private int subtitleFontColor;
  private int subtitleFontSize;
  private TextElementStyleType subtitleFontStyle;

  /**
   * Created on the first getView call and reused after that. It doubles as the "already built"
   * marker.
   */
  private FrameLayout mainContainer;
  private LinearLayout imageLayoutPlaceHolder;

  public ImageElementViewImpl() {
    super();

    imageElementPresenter = new ImageElementPresenterImpl(this);
  }

  /**
   * On the first call this builds the whole tree: container, margins, image, then overlay. On
   * later calls it returns the same container after detaching it from any earlier parent. Android
   * does not let a child that still has a parent be added to another ViewGroup.
   */
  @Override
  public View getView() {
    if (mainContainer != null) {
      removeViewFromParentEventually();
    } else {
      initContainer();
      setContainerMarginEventually();
      addImageEventually();
      addOverlayTextEventually();
    }

    return mainContainer;
  }

  private void removeViewFromParentEventually() {
    if (mainContainer.getParent() != null) {
      ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
    }
  }

  /**
   * Needs parent, so setupView must run first, or parent.getContext() fails.
   */
  public void initContainer() {

    Context context = parent.getContext();

    mainContainer = new FrameLayout(context);
    mainContainer.setId(R.id.cb_image_main_layout);
  }

  /**
   * All four margins come from cardElementMargin and are converted from dp to pixels. A null
   * margin (setMargin never called) fails here. The LinearLayout params suit a container placed in
   * a LinearLayout.
   */
  public void setContainerMarginEventually() {
    Context context = parent.getContext();

    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(
        ActionUtils.dpToPx(cardElementMargin.getLeftMargin()),
        ActionUtils.dpToPx(cardElementMargin.getTopMargin()),
        ActionUtils.dpToPx(cardElementMargin.getRightMargin()),
        ActionUtils.dpToPx(cardElementMargin.getBottomMargin()));
    mainContainer.setLayoutParams(layoutParams);
    //Don't set any background color to container yet
  }

  /**
   * Added before the overlay, so in the FrameLayout the text strip is drawn on top of the image.
   */
  private void addImageEventually() {
    if (isImageEnabled) {
      ImageView imageView = initImage();
      mainContainer.addView(imageView);
    }
  }

  /**
   * Sizes the image in one of two ways. A positive max width gives a fixed box that the image fits
   * inside: max width 200 and height 100 give a 200×100 dp box with FIT_CENTER. Otherwise
   * imageWidth sets the box and CENTER_CROP fills it, cropping any overflow. Either way the box is
   * centered in the container.
   */
  private ImageView initImage() {

    Context context = parent.getContext();

    ImageView imageView = new ImageView(context);
    imageView.setId(R.id.cb_image_image);
    imageView.setAdjustViewBounds(true);
    imageView.setCropToPadding(true);

    FrameLayout.LayoutParams imageViewParams;
    if (imageMaxWidth > 0) {
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      imageViewParams = new FrameLayout.LayoutParams(
          ActionUtils.dpToPx(imageMaxWidth),
          ActionUtils.dpToPx(imageHeight));
    } else {
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      imageViewParams = new FrameLayout.LayoutParams(
          ActionUtils.dpToPx(imageWidth),
          ActionUtils.dpToPx(imageHeight));
    }

    imageViewParams.gravity = Gravity.CENTER;
    imageView.setLayoutParams(imageViewParams);

    // Once loaded, replace the image with a rounded version when a corner radius is set
    GlideImageLoader.AudioAttributesCompatParcelizer(imageSrc, imageView,
        new GlideImageLoader.AudioAttributesCompatParcelizer() {
          @Override public void onLoadingComplete(Drawable drawable) {
            // A radius of 0 or less keeps the loaded image as it is. Otherwise the drawable is
            // turned into a Bitmap, because RoundedBitmapDrawableFactory.create needs a Bitmap.
            // The result replaces the view's image.
            if (imageCornerRadius > 0) {
              RoundedBitmapDrawable dr =
                  RoundedBitmapDrawableFactory.create(
                  context.getResources(),CameraHelper.drawableToBitmap(drawable));
              dr.setCornerRadius(imageCornerRadius);
              imageView.setImageDrawable(dr);
            }
          }
        });

    return imageView;
  }

  /**
   * The strip is added when either string is non-empty, but each TextView also needs its enable
   * flag. A non-empty title with its flag off still adds the colored strip, without a title view
   * inside it.
   */
  private void addOverlayTextEventually() {
    if (!overlayTitle.isEmpty() || !overlaySubtitle.isEmpty()) {
      LinearLayout rootTextLayout = initTextLayout();
      mainContainer.addView(rootTextLayout);
    }
  }

  /**
   * Full width, sized to its content, and pinned to the bottom of the FrameLayout. The overlay
   * color fills the strip behind both lines of text.
   */
  private LinearLayout initTextLayout() {
    Context context = parent.getContext();
    LinearLayout rootTextLayout = new LinearLayout(context);
    rootTextLayout.setId(R.id.cb_image_text_layout);

    FrameLayout.LayoutParams rootTextLayoutParams = new FrameLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    rootTextLayoutParams.gravity = Gravity.BOTTOM;
    rootTextLayout.setLayoutParams(rootTextLayoutParams);
    rootTextLayout.setOrientation(LinearLayout.VERTICAL);
    rootTextLayout.setBackgroundColor(overlayColorAndOpacity);

    if (isOverlayTitleEnabled) {
      TextView titleTextView = new TextView(context);
      titleTextView.setId(R.id.cb_image_title_text);

      titleTextView.setText(overlayTitle);
      titleTextView.setGravity(Gravity.CENTER_VERTICAL);
      titleTextView.setTextColor(titleFontColor);
      titleTextView.setTextSize(titleFontSize);
      // With maxNumOfLines 2, for example, a longer title stops at two lines and ends in an
      // ellipsis. With 0 it wraps without limit.
      if(maxNumOfLines != TITLE_TEXT_MAX_LINES_UNLIMITED) {
        titleTextView.setMaxLines(maxNumOfLines);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
      }

      // A null titleFontStyle throws here once the title is enabled. Any style not matched below
      // falls back to a normal typeface.
      switch (titleFontStyle) {
        case BOLD:
          titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
          break;
        case ITALIC:
          titleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
          break;
        case BOLD_ITALIC:
          titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
          break;
        default:
          titleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
          break;
      }

      LinearLayout.LayoutParams titleTextViewLayoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
      titleTextViewLayoutParams.setMargins(
          ActionUtils.dpToPx(TITLE_TEXT_LEFT_MARGIN_DP),
          ActionUtils.dpToPx(TITLE_TEXT_TOP_MARGIN_DP),
          ActionUtils.dpToPx(TITLE_TEXT_RIGHT_MARGIN_DP),
          ActionUtils.dpToPx(TITLE_TEXT_BOTTOM_MARGIN_DP));
      titleTextView.setLayoutParams(titleTextViewLayoutParams);

      rootTextLayout.addView(titleTextView);
    }

    if (isOverlaySubtitleEnabled) {
      TextView subtitleTextView = new TextView(context);
      subtitleTextView.setId(R.id.cb_image_subtitle_text);

      subtitleTextView.setText(overlaySubtitle);
      subtitleTextView.setGravity(Gravity.CENTER_VERTICAL);
      subtitleTextView.setTextColor(subtitleFontColor);
      subtitleTextView.setTextSize(subtitleFontSize);
      // No maxLines is set for the subtitle, so this ellipsis setting does not cap its line count.
      subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);

      // Same style mapping as the title. A null subtitleFontStyle throws here once the subtitle is
      // enabled.
      switch (subtitleFontStyle) {
        case BOLD:
          subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
          break;
        case ITALIC:
          subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
          break;
        case BOLD_ITALIC:
          subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
          break;
        default:
          subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
          break;
      }

      LinearLayout.LayoutParams titleTextViewLayoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
      titleTextViewLayoutParams.setMargins(
          ActionUtils.dpToPx(SUBTITLE_TEXT_LEFT_MARGIN_DP),
          ActionUtils.dpToPx(SUBTITLE_TEXT_TOP_MARGIN_DP),
          ActionUtils.dpToPx(SUBTITLE_TEXT_RIGHT_MARGIN_DP),
          ActionUtils.dpToPx(SUBTITLE_TEXT_BOTTOM_MARGIN_DP));
      subtitleTextView.setLayoutParams(titleTextViewLayoutParams);

      rootTextLayout.addView(subtitleTextView);
    }

    return rootTextLayout;
  }

  @Override public CardElementType getElementType() {
    return CardElementType.IMAGE;
  }

  /**
   * Must run before getView. The stored parent supplies the Context for every view built later.
   */
  @Override public void setupView(View view) {
    this.parent = view;
    imageElementPresenter.setup(getCardElementConfig());
  }

  @Override public void enableImage() {
    this.isImageEnabled = true;
  }

  @Override public void disableImage() {
    this.isImageEnabled = false;
  }

  @Override public void setImageSrc(String imageSrc) {
    this.imageSrc = imageSrc;
  }

  @Override public void setImageWidth(int imageWidth) {
    this.imageWidth = imageWidth;
  }

  @Override public void setImageHeight(int imageHeight) {
    this.imageHeight = imageHeight;
  }

  /**
   * Any value above 0 switches initImage to the FIT_CENTER sizing and makes it ignore imageWidth.
   */
  @Override public void setImageMaxWidth(int imageMaxWidth) {
    this.imageMaxWidth = imageMaxWidth;
  }

  /**
   * Passed to setCornerRadius unchanged, with no dp conversion in this code. 0 turns rounding off.
   */
  @Override public void setImageCornerRadius(int imageCornerRadius) {
    this.imageCornerRadius = imageCornerRadius;
  }

  @Override public void setOverlayTitle(String overlayTitle) {
    this.overlayTitle = overlayTitle;
  }

  @Override public void setOverlayTitleFontSize(int overlayTitleFontSize) {
    this.titleFontSize = overlayTitleFontSize;
  }

  @Override public void setOverlayTitleFontStyle(TextElementStyleType titleFontStyle) {
    this.titleFontStyle = titleFontStyle;
  }

  @Override public void setOverlayTitleFontColor(int overlayTitleFontColor) {
    this.titleFontColor = overlayTitleFontColor;
  }

  /**
   * 0 means unlimited. Any other value limits the title and adds an ellipsis.
   */
  @Override public void setOverlayTitleMaxNumOfLines(int maxNumOfLines) {
    this.maxNumOfLines = maxNumOfLines;
  }

  @Override public void enableOverlayTitle() {
    this.isOverlayTitleEnabled = true;
  }

  @Override public void disableOverlayTitle() {
    this.isOverlayTitleEnabled = false;
  }

  @Override public void enableOverlaySubtitle() {
    this.isOverlaySubtitleEnabled = true;
  }

  @Override public void disableOverlaySubtitle() {
    this.isOverlaySubtitleEnabled = false;
  }

  @Override public void setOverlaySubtitle(String subtitle) {
    this.overlaySubtitle = subtitle;
  }

  @Override public void setOverlaySubtitleFontSize(int fontSize) {
    this.subtitleFontSize = fontSize;
  }

  @Override public void setOverlaySubtitleFontStyle(TextElementStyleType fontStyle) {
    this.subtitleFontStyle = fontStyle;
  }

  @Override public void setOverlaySubtitleFontColor(int fontColor) {
    this.subtitleFontColor = fontColor;
  }

  /**
   * Used as the strip's background, so the alpha part of this color sets how much of the image
   * shows through.
   */
  @Override public void setOverlayColorAndOpacity(int colorAndOpacity) {
    this.overlayColorAndOpacity = colorAndOpacity;
  }

  @Override public void setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  /**
   * Required before the first getView call, which reads all four sides of it.
   */
  @Override public void setMargin(CardElementMargin margin) {
    this.cardElementMargin = margin;
  }
}
