/*
 * Click handler tied to one LoadingViewHolder: a click stops that holder's download and takes its
 * fragment off screen.
 */
package o;

import android.view.View;

public final class CancelDownloadClickListener implements View.OnClickListener {
    /**
     * Assigned only in the constructor, so every click acts on the same holder.
     */
    private LoadingViewHolder downloadHolder;

    public CancelDownloadClickListener(LoadingViewHolder downloadHolder) {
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
