/*
 * When filtering finishes, it ignores the count and passes the held _writeRawSegment to
 * _writeRawSegment$2.AudioAttributesCompatParcelizer.
 */
package o;

import android.widget.Filter;

public final class SearchFilterListener implements Filter.FilterListener {
    private _writeRawSegment segment;

    public SearchFilterListener(_writeRawSegment external) {
        this.segment = external;
    }

    public final void onFilterComplete(int count) {
        _writeRawSegment$2.AudioAttributesCompatParcelizer(this.segment);
    }
}
