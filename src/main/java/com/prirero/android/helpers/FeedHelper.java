/*
 * Turns a TextView's current plain text into bold, underline-free links and app-styled linked
 * ranges, then installs one shared touch handler that fires whichever clickable span sits under
 * the finger. A second path loads a feed image into an ImageView, setting the ConstraintLayout
 * ratio before the load and, for square posts, again from the loaded drawable. openPlayer switches
 * the activity filter and then navigates to the player. As a FeedCallbacks.OnAction, an instance
 * forwards its stored url to ScrollHelper.scrollTo.
 */
package com.prirero.android.helpers;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.di.PictureInPictureActivities;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.LinkedText;
import com.prirero.android.ui.player.PlayerFragment;

import java.util.List;

import o.AppComponents;
import androidx.constraintlayout.widget.ConstraintLayout;
import o.CameraHelper;
import o.Logger;
import o.FeedCallbacks;
import o.ImageClickListener;
import o.GlideImageLoader;
import androidx.navigation.Navigation;
import o.ScrollHelper;
import o.FeedScroller;
import com.prirero.android.fragments.customtab.CustomTabArgumentsKt;

public final class FeedHelper implements FeedCallbacks.OnAction {

	/**
	 * Target handed to ScrollHelper.scrollTo in onAction; it stays null when the no-argument
	 * constructor is used.
	 */
	private String url;

	public FeedHelper() {}

	/**
	 * Reads the text already on the view, so set the text first; the view is then given a new
	 * spannable holding the same characters plus link spans.
	 */
	public static void applyLinks(TextView textView, List<LinkedText> allLinkedTexts, AppScriptInfo appScriptInfo) throws IndexOutOfBoundsException {
		String originB = textView.getText().toString();
		Spannable spannable = new SpannableStringBuilder(originB);
		// Web addresses, emails and phone numbers each get a URLSpan over their matched range.
		Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);

		URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
		int start;
		int end;
		// Each detected span is removed before its replacement is added on the same range, so a
		// range ends up with one clickable span and the tap handler's spans[0] is the no-underline
		// version.
		for(URLSpan span : spans) {
			start = spannable.getSpanStart(span);
			end = spannable.getSpanEnd(span);
			spannable.removeSpan(span);
			URLSpanNoUnderline noUnderline = new URLSpanNoUnderline(span.getURL());
			spannable.setSpan(noUnderline, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}

		if (allLinkedTexts != null && appScriptInfo != null) {
			for (LinkedText linkedText : allLinkedTexts) {
				// A clone is taken for each entry, and only that clone's params receive this
				// entry's metadata before it styles its range.
				AppScriptInfo info = AppScriptInfo.clone(appScriptInfo);
				info.getParams().put("metadata", linkedText.getMetadata());
				linkedText.applyStyle(spannable, linkedText.getStartIndex(), info);
			}
		}

		// Created on first use and then shared by every TextView passed here.
		if (LinkTouchMovementMethod.instance == null) LinkTouchMovementMethod.instance = new LinkTouchMovementMethod();
		textView.setMovementMethod(LinkTouchMovementMethod.instance);
		// These calls follow setMovementMethod, which turns clickability on, so taps reach links
		// only through the movement method's span lookup.
		textView.setClickable(false);
		textView.setLongClickable(false);

		// SPANNABLE lets the movement method receive a Spannable whose selection it can set and
		// clear.
		textView.setText(spannable, TextView.BufferType.SPANNABLE);
	}

	public static void loadImage(String mediaUrl, View loadingBox, ImageView imageView, ProgressBar loadingBar, boolean clickToEnlarge, String fullVideoUrl ,double ratio) {
		// Clearing the old drawable and listener first keeps a reused view from briefly showing,
		// or opening, the previous image.
		imageView.setImageDrawable(null);
		imageView.setOnClickListener(null);

		imageView.getResources();
		imageView.setContentDescription("image post");

		// With no media URL the whole loading box is hidden and nothing is loaded.
		if (TextUtils.isEmpty(mediaUrl)) {
			loadingBox.setVisibility(View.GONE);
			return;
		}

		loadingBox.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.VISIBLE);

		// The cast requires the image view's parent to be a ConstraintLayout.
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
		//If there is a full video URL then the image is actually the video thumbnail, we only do video in 16:9
		if (fullVideoUrl != null) {
			layoutParams.dimensionRatio = "16:9";
		} else {
			// Ratios below 1 are raised to 1, so 0.5 becomes "1.0:1" and 1.78 becomes "1.78:1".
			layoutParams.dimensionRatio = String.format("%s:1", Math.max(1, ratio)); //min ratio to avoid images being vertical
		}
		imageView.setLayoutParams(layoutParams);

		// On failure the spinner is hidden, but the image stays empty and gets no click listener.
		GlideImageLoader.AudioAttributesCompatParcelizer(mediaUrl, imageView, new GlideImageLoader.AudioAttributesCompatParcelizer() {
			@Override
			public void onLoadingFailed(Exception e) {
				if (e != null) {
					Logger.report(e);
				}
				loadingBar.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingComplete(@Nullable Drawable result) {
				//Images with a 1:1 ratio take the loaded drawable's own ratio, tall ones stay 1:1
				if(fullVideoUrl == null && result != null && 1.00 == ratio) {
					ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
					// With ratio exactly 1.0, an 800x600 drawable gives "800:600" and a 600x800
					// one gives "1:1".
					if (result.getIntrinsicHeight() > result.getIntrinsicWidth()) {
						params.dimensionRatio = "1:1";
					} else {
						params.dimensionRatio = String.format("%s:%s", result.getIntrinsicWidth(), result.getIntrinsicHeight());
					}
					imageView.setLayoutParams(params);
				}
				loadingBar.setVisibility(View.GONE);
				imageView.setImageBitmap(CameraHelper.drawableToBitmap(result));
				// The click listener is attached only after a successful load and receives the
				// loaded drawable.
				imageView.setOnClickListener(new ImageClickListener(clickToEnlarge, fullVideoUrl, result));
			}
		});
	}

	public static void openPlayer(PrireRoActivity activity, String videoId) {
		// The filter is changed before navigation, so it already holds every
		// PictureInPictureActivities value when the player destination opens.
		AppComponents.INSTANCE.getActivityFilter().setActivities(PictureInPictureActivities.values());
		activity.navController.navigate(R.id.to_fragment_player, PlayerFragment.playerArgs(videoId, true), null, null);
	}

	public FeedHelper(String url) {
		this.url = url;
	}

	@Override
	public void onAction(FeedScroller smoothScroller) {
		ScrollHelper.scrollTo(url, smoothScroller);
	}

	/**
	 * Draws link colours without an underline. A tap opens the URL through the to_custom_tab
	 * destination, including mailto and tel links from Linkify. Navigation.findNavController
	 * throws if the view has no NavController.
	 */
	static class URLSpanNoUnderline extends URLSpan {
		public URLSpanNoUnderline(String url) {
			super(url);
		}

		@Override public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}

		@Override public void onClick(View view) {
			String url = getURL();
			Navigation.findNavController(view).navigate(R.id.to_custom_tab, CustomTabArgumentsKt.customTabArguments(url), null, null);
		}
	}

	/**
	 * Only ACTION_DOWN and ACTION_UP are handled: down highlights the touched link and up fires
	 * it.
	 */
	static final class LinkTouchMovementMethod extends BaseMovementMethod {

		static LinkTouchMovementMethod instance;

		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
			int action = event.getActionMasked();

			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
				int x = (int) event.getX();
				int y = (int) event.getY();

				// Converts touch coordinates to layout coordinates: x 120 with left padding 16 and
				// scrollX 0 gives 104.
				x -= widget.getTotalPaddingLeft();
				y -= widget.getTotalPaddingTop();

				x += widget.getScrollX();
				y += widget.getScrollY();

				Layout layout = widget.getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);

				// Holds the clickable spans covering the offset; when spans overlap, the first one
				// returned wins.
				ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);

				if (spans.length > 0) {
					if (action == MotionEvent.ACTION_UP) {
						spans[0].onClick(widget);
					} else {
						Selection.setSelection(buffer,
						                       buffer.getSpanStart(spans[0]),
						                       buffer.getSpanEnd(spans[0]));
					}
					// Returning true consumes the event, so the touch is not passed on.
					return true;
				} else {
					// A touch outside any link clears the highlight and lets the event continue.
					Selection.removeSelection(buffer);
					return false;
				}
			}

			return false;
		}

		@Override
		public void initialize(TextView widget, Spannable text) {
			// Clears any leftover selection when the text is attached, so no link starts
			// highlighted.
			Selection.removeSelection(text);
		}

		@Override public boolean canSelectArbitrarily() {
			return false;
		}
	}
}
