/*
 * List item click handler that passes the segment, the clicked AdapterView and the item position
 * to _writeRawSegment.AudioAttributesCompatParcelizer. The view and row id are not passed on.
 */
package o;

import android.view.View;
import android.widget.AdapterView;

public final class _writeStringSegmentASCII2 implements android.widget.AdapterView.OnItemClickListener {
	
	private _writeRawSegment segment;

	public _writeStringSegmentASCII2(_writeRawSegment segment) {
		super();
		this.segment = segment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		_writeRawSegment.AudioAttributesCompatParcelizer(segment, parent, position);
	}

}
