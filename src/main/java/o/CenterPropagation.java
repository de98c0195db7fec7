/*
 * Computes a start delay for a view in a transition from how far the view's center lies from the
 * container edge opposite the gravity side, plus its sideways offset from the epicenter. It reads
 * visibility and center values stored under the "android:visibilityPropagation" keys. It uses the
 * end values for views that were not visible at the start and the start values otherwise. The
 * distance is scaled by the container's width or height and by the transition duration.
 */
package o;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public final class CenterPropagation extends getExitTransition {
	private float propagationSpeed = 3.0f;
	int gravity = Gravity.BOTTOM;

	@Override
	public final long write(ViewGroup viewGroup, prepareCallInternal prepareCallinternal, getActivity startValues,
			getActivity endValues) {
		if (startValues == null && endValues == null) {
			return 0;
		}
		Rect epicenter = prepareCallinternal.write == null ? null
				: prepareCallinternal.write.RemoteActionCompatParcelizer();
		// Appearing views use the end position, everything else the start position
		getActivity positionValues = startValues;
		// Stays -1 unless the end values are chosen, so the delay is negated for views measured at
		// their start position.
		int directionMultiplier = -1;
		if (endValues != null) {
			// A missing visibility entry counts as GONE, so the view is treated as appearing.
			int startVisibility = View.GONE;
			if (startValues != null) {
				Integer visibilityValue = (Integer) startValues.AudioAttributesCompatParcelizer
						.get("android:visibilityPropagation:visibility");
				if (visibilityValue != null) {
					startVisibility = visibilityValue.intValue();
				}
			}
			if (startVisibility != View.VISIBLE) {
				positionValues = endValues;
				directionMultiplier = 1;
			}
		}
		// Stays -1 when no center was captured, and the distance is then computed from -1.
		int viewCenterY = -1;
		int viewCenterX = -1;
		if (positionValues != null) {
			int[] xyValues = (int[]) positionValues.AudioAttributesCompatParcelizer.get("android:visibilityPropagation:center");
			if (xyValues != null) {
				viewCenterX = xyValues[0];
			}
			xyValues = (int[]) positionValues.AudioAttributesCompatParcelizer.get("android:visibilityPropagation:center");
			if (xyValues != null) {
				viewCenterY = xyValues[1];
			}
		}
		int[] loc = new int[2];
		viewGroup.getLocationOnScreen(loc);
		// The container's bounds on screen, including its translation.
		int left = loc[0] + Math.round(viewGroup.getTranslationX());
		int top = loc[1] + Math.round(viewGroup.getTranslationY());
		int right = left + viewGroup.getWidth();
		int bottom = top + viewGroup.getHeight();
		int epicenterX;
		int epicenterY;
		if (epicenter != null) {
			epicenterX = epicenter.centerX();
			epicenterY = epicenter.centerY();
		} else {
			// With no epicenter, the container's center is used instead.
			epicenterX = (left + right) / 2;
			epicenterY = (top + bottom) / 2;
		}
		float distance = 0;
		int gravity = this.gravity;
		// Resolve relative gravity against the layout direction
		if (gravity == Gravity.START) {
			gravity = CompositionLocalsKt$LocalClipboardManager$1.MediaBrowserCompat$SearchResultReceiver(viewGroup) == View.LAYOUT_DIRECTION_RTL
					? Gravity.RIGHT : Gravity.LEFT;
		} else if (gravity == Gravity.END) {
			gravity = CompositionLocalsKt$LocalClipboardManager$1.MediaBrowserCompat$SearchResultReceiver(viewGroup) == View.LAYOUT_DIRECTION_RTL
					? Gravity.LEFT : Gravity.RIGHT;
		}
		// Example for BOTTOM: top 0, viewCenterY 400, epicenterX 200, viewCenterX 150 gives a
		// distance of 400 + 50 = 450. Any other resolved gravity leaves the distance at 0.
		switch (gravity) {
		case Gravity.LEFT:
			distance = right - viewCenterX + Math.abs(epicenterY - viewCenterY);
			break;
		case Gravity.RIGHT:
			distance = viewCenterX - left + Math.abs(epicenterY - viewCenterY);
			break;
		case Gravity.TOP:
			distance = bottom - viewCenterY + Math.abs(epicenterX - viewCenterX);
			break;
		case Gravity.BOTTOM:
			distance = viewCenterY - top + Math.abs(epicenterX - viewCenterX);
			break;
		}

		float fraction;
		// This switch reads the field rather than the resolved local, so START and END still scale
		// by width.
		switch (this.gravity) {
		case Gravity.LEFT:
		case Gravity.RIGHT:
		case Gravity.START:
		case Gravity.END:
			fraction = distance / viewGroup.getWidth();
			break;
		default:
			fraction = distance / viewGroup.getHeight();
			break;
		}

		long duration = prepareCallinternal.read;
		// A negative duration falls back to 300.
		if (duration < 0) {
			duration = 300;
		}
		// Example: duration 300, multiplier 1, speed 3, fraction 0.5 gives 300 / 3 * 0.5 = 50.
		return Math.round(duration * directionMultiplier / propagationSpeed * fraction);
	}
}
