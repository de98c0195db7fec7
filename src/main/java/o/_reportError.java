/*
 * A Runnable that takes each page index held in the thumbnail bar's IconCompatParcelizer
 * collection. For each one, it finds the ImageView children tagged with that page index and passes
 * them to the bar's AudioAttributesCompatParcelizer with both flags false. Afterwards it empties
 * that collection, removes each callback listed in RemoteActionCompatParcelizer from the bar, and
 * empties that list too.
 */
package o;

import android.widget.ImageView;

import com.grainger.nssm2020.R;
import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class _reportError implements Runnable {
    private PdfStaticThumbnailBar thumbnailBar;

    @Override
    public final void run() {
        PdfStaticThumbnailBar bar = this.thumbnailBar;
        for (Integer pageIndex : bar.IconCompatParcelizer) {
            int pageIndexValue = pageIndex.intValue();
            int childCount = bar.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ImageView imageView = (ImageView) bar.getChildAt(i);
                Object tag = imageView.getTag(R.id.pspdf__tag_key_page_index);
                if (tag != null && ((Integer) tag).intValue() == pageIndexValue) {
                    bar.AudioAttributesCompatParcelizer(imageView, pageIndexValue, false, false);
                }
            }
        }
        bar.IconCompatParcelizer.clear();
        for (Runnable pendingCallback : bar.RemoteActionCompatParcelizer) {
            bar.removeCallbacks(pendingCallback);
        }
        bar.RemoteActionCompatParcelizer.clear();
    }

    public _reportError(PdfStaticThumbnailBar pdfStaticThumbnailBar) {
        this.thumbnailBar = pdfStaticThumbnailBar;
    }
}
