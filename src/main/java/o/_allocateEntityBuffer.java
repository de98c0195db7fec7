package o;

import android.view.View;

public final class _allocateEntityBuffer implements View.OnClickListener {
    private LoadingViewHolder downloadHolder;

    public _allocateEntityBuffer(LoadingViewHolder downloadHolder) {
        this.downloadHolder = downloadHolder;
    }

    /**
     * Cancellation is requested before removeSelf, both on the holder's fragment.
     */
    public final void onClick(View view) {
        LoadingViewHolder downloadHolder = this.downloadHolder;
        downloadHolder.fragment.requestDownloadingCancellation();
        downloadHolder.fragment.removeSelf();
    }
}
