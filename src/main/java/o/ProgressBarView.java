/*
 * Draws a horizontal progress bar as a child view whose width is the share of the bar's width that
 * progress covers between min and max. Progress set before the bar has a width is stored and
 * applied on a later draw. The constructor reads background, min, max and progress from XML
 * attributes. A posted task then sets the fill's height once layout has run.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.grainger.nssm2020.R;
import com.prirero.android.helpers.CouchTyper;

public class ProgressBarView extends RelativeLayout {

	private int maxValue = 100;
	private int minValue = 0;

	View progressFill;
	/**
	 * -1 means no deferred progress is waiting.
	 */
	private int pendingProgress = -1;


	public ProgressBarView(Context context, AttributeSet attrs) {
		super(context, attrs);

		int color = Color.parseColor("#1E88E5");
		this.pendingProgress = -1;

		this.progressFill = new View(getContext());
		// A 1x1 placeholder, because the real size can only be set once the bar has a width.
		RelativeLayout.LayoutParams barProgressParams = new RelativeLayout.LayoutParams(1, 1);
		progressFill.setLayoutParams(barProgressParams);
		progressFill.setBackgroundResource(R.drawable.background_progress);
		addView(progressFill);

		// Checks for a resource reference first, then a raw color int, then the default blue. -1
		// means the attribute is absent.
		int newColor = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
		if (newColor != -1) {
			setBackgroundColor(getResources().getColor(newColor));
		} else {
			newColor = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
			if (newColor != -1) {
				setBackgroundColor(newColor);
			} else {
				setBackgroundColor(color);
			}
		}

		minValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "min", 0);
		maxValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "max", 100);
		// The bar has no width yet at construction, so this value is deferred to onDraw.
		setProgress(attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "progress", minValue));

		// Keeps the bar at least 3dp tall.
		setMinimumHeight(CouchTyper.toInteger(Float.valueOf(DeviceUtils.dpToPx(3.0f))).intValue());

		// Match the fill height to the bar once it has been laid out
		post(new Runnable() {
			@Override
			public void run() {
				RelativeLayout.LayoutParams barProgressParams = (RelativeLayout.LayoutParams) progressFill.getLayoutParams();
				barProgressParams.height = getHeight();
				progressFill.setLayoutParams(barProgressParams);

			}
		});
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Reapplies the deferred value on each draw until setProgress finds a nonzero width and
		// clears it.
		if (pendingProgress != -1) {
			setProgress(pendingProgress);
		}
	}

	public void setMax(int max) {
		this.maxValue = max;
	}

	public void setMin(int min) {
		this.minValue = min;
	}

	public void setProgress(int progress) {
		if (getWidth() == 0) {
			pendingProgress = progress;
			return;
		}

		// Clamps progress into [minValue, maxValue].
		if (progress > maxValue) {
			progress = maxValue;
		}
		if (progress < minValue) {
			progress = minValue;
		}

		// Example: min 0, max 200, progress 50 and a width of 400 give 0.25, so the fill is 100 px
		// wide.
		double percentage = (double) (progress - minValue) / (double) (maxValue - minValue);
		int pixels = (int) ((double) getWidth() * percentage);

		// Set the inner view to be the correct width.
		RelativeLayout.LayoutParams newLayoutParams = (RelativeLayout.LayoutParams) progressFill.getLayoutParams();
		newLayoutParams.width = pixels;
		newLayoutParams.height = getHeight();
		progressFill.setLayoutParams(newLayoutParams);
		pendingProgress = -1;
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
	}

	public void setProgressColor(int color) {
		// Expects the fill's background to be a LayerDrawable with a GradientDrawable layer of id
		// shape_background, and recolors only that layer.
		LayerDrawable layerProgressDrawable = (LayerDrawable) progressFill.getBackground();
		GradientDrawable backgroundDrawable = (GradientDrawable) layerProgressDrawable.findDrawableByLayerId(R.id.shape_background);
		backgroundDrawable.setColor(color);
	}

}
