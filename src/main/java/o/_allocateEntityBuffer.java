package o;

import android.view.View;

public final class _allocateEntityBuffer implements View.OnClickListener {
    private _padLastQuad downloadHolder;

    public _allocateEntityBuffer(_padLastQuad downloadHolder) {
        this.downloadHolder = downloadHolder;
    }

    /**
     * Cancellation is requested before removeSelf, both on the same RemoteActionCompatParcelizer
     * field.
     */
    public final void onClick(View view) {
        _padLastQuad downloadHolder = this.downloadHolder;
        downloadHolder.RemoteActionCompatParcelizer.requestDownloadingCancellation();
        downloadHolder.RemoteActionCompatParcelizer.removeSelf();
    }
}
