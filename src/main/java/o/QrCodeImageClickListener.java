/*
 * Click listener that toggles the camera on the scan view it was built with.
 */
package o;

import android.view.View;

public final class QrCodeImageClickListener implements View.OnClickListener {
    private ScanFragmentView segment;

    public QrCodeImageClickListener(ScanFragmentView segment) {
        this.segment = segment;
    }

    public final void onClick(View view) {
        this.segment.toggleCamera();
    }
}
