package o;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shared stateless touch listener. ScanFragmentView.isMoveEvent decides whether the event is
 * consumed.
 */
public final class ScrollBlockingTouchListener implements View.OnTouchListener {
	
	public static final ScrollBlockingTouchListener INSTANCE = new ScrollBlockingTouchListener();

	private ScrollBlockingTouchListener() {}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return ScanFragmentView.isMoveEvent(event);
	}

}
