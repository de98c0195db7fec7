/*
 * View click handler that calls _writeRawSegment.read with only its stored segment.
 */
package o;

import android.view.View;

public final class _writeUTF8Segment implements View.OnClickListener {

	private _writeRawSegment segment;

	public _writeUTF8Segment(_writeRawSegment segment) {
		super();
		this.segment = segment;
	}

	@Override
	public final void onClick(View v) {
		_writeRawSegment.read(segment);
	}

}
