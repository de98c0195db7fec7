/*
 * Refreshes a thumbnail bar: each integer in its read collection goes to notifyItemChanged, then
 * read and RemoteActionCompatParcelizer are emptied, each runnable in the latter first removed
 * through removeCallbacks.
 */
package o;

import com.pspdfkit.ui.thumbnail.PdfScrollableThumbnailBar;

import java.util.Iterator;

public final class ThumbnailBarRefresher implements Runnable {

    private PdfScrollableThumbnailBar thumbnailBar;

    @Override
    public final void run() {
        final PdfScrollableThumbnailBar thumbnailBar = this.thumbnailBar;
        Iterator<Integer> iterator = thumbnailBar.read.iterator();
        while (iterator.hasNext()) {
            final int intValue = iterator.next();
            // Skipped when null, yet read is still cleared, so those positions are dropped.
            if (thumbnailBar.AudioAttributesCompatParcelizer != null) {
                thumbnailBar.AudioAttributesCompatParcelizer.notifyItemChanged(intValue);
            }
        }
        thumbnailBar.read.clear();
        Iterator<Runnable> iterator2 = thumbnailBar.RemoteActionCompatParcelizer.iterator();
        while (iterator2.hasNext()) {
            thumbnailBar.removeCallbacks(iterator2.next());
        }
        thumbnailBar.RemoteActionCompatParcelizer.clear();
    }

    public ThumbnailBarRefresher(final PdfScrollableThumbnailBar thumbnailBar) {
        super();
        this.thumbnailBar = thumbnailBar;
    }
}
