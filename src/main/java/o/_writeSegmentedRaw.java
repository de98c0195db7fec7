/*
 * Dialog button handler that passes only its stored segment to
 * _writeRawSegment.AudioAttributesCompatParcelizer, whichever button was pressed.
 */
package o;

import android.content.DialogInterface;

public final class _writeSegmentedRaw implements DialogInterface.OnClickListener {
	
	private _writeRawSegment segment;

	public _writeSegmentedRaw(_writeRawSegment segment) {
		super();
		this.segment = segment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		_writeRawSegment.AudioAttributesCompatParcelizer(segment);
	}

}
