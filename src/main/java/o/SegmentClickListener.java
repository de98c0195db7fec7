/*
 * Holds a ScanFragmentView fixed at construction.
 */
package o;

import android.view.View;

/**
 * Click listener that forwards clicks to its segment.
 */
public final class SegmentClickListener implements View.OnClickListener {
    private ScanFragmentView segment;

    public SegmentClickListener(ScanFragmentView segment) {
        this.segment = segment;
    }

    @Override
    public final void onClick(View v) {
        ScanFragmentView writeSegment = this.segment;
        // Runs on every click, whichever view was clicked.
        writeSegment.showCamera();
    }
}
