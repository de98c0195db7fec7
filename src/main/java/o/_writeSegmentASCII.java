package o;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shared stateless touch listener. _writeSegment.access$4900 decides whether the event is
 * consumed.
 */
public final class _writeSegmentASCII implements View.OnTouchListener {
	
	public static final _writeSegmentASCII AudioAttributesCompatParcelizer = new _writeSegmentASCII();

	private _writeSegmentASCII() {}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return _writeSegment.access$4900(event);
	}

}
