package o;

import android.view.View;

public final class QrCodeImageClickListener implements View.OnClickListener {
    private _writeSegment segment;

    public QrCodeImageClickListener(_writeSegment segment) {
        this.segment = segment;
    }

    /**
     * Each click makes one call on the segment. The clicked view is ignored.
     */
    public final void onClick(View view) {
        this.segment.RatingCompat();
    }
}
