/*
 * Dialog button handler that calls _writeRawSegment.read with the segment and string stored at
 * construction. The dialog and button index are not used.
 */
package o;

import android.content.DialogInterface;

public final class _writeStringSegment implements DialogInterface.OnClickListener {
	
	private _writeRawSegment segment;
	private String value;

	public _writeStringSegment(_writeRawSegment segment, String value) {
		super();
		this.segment = segment;
		this.value = value;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		_writeRawSegment.read(segment, value);
	}
	
}
