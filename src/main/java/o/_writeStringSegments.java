/*
 * View click handler that calls _writeRawSegment.write with the segment and string stored at
 * construction.
 */
package o;

import android.view.View;

public final class _writeStringSegments implements View.OnClickListener {
	
	private _writeRawSegment segment;
	private String value;

	public _writeStringSegments(_writeRawSegment segment, String value) {
		super();
		this.segment = segment;
		this.value = value;
	}

	@Override
	public final void onClick(View v) {
		_writeRawSegment.write(segment, value);
	}

}
