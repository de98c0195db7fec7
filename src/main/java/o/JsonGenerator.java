/*
 * Callable that picks which pages fill the thumbnail bar's two image slots and stores the bar's
 * AudioAttributesCompatParcelizer result for each slot. It returns an Observable of one
 * placeholder object.
 */
package o;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class JsonGenerator implements Callable {
    private PdfStaticThumbnailBar thumbnailBar;

    public JsonGenerator(PdfStaticThumbnailBar thumbnailBar) {
        this.thumbnailBar = thumbnailBar;
    }

    @Override
    public final Object call() {
        PdfStaticThumbnailBar bar = this.thumbnailBar;
        // The second slot is used only when its view exists and its page index is set (not -1) and
        // below the document's page count.
        boolean dualPage = bar.MediaBrowserCompat$ItemReceiver != null && bar.AudioAttributesCompatParcelizer != -1 && bar.AudioAttributesCompatParcelizer < bar.read.getPageCount();
        // When the bar's AudioAttributesImplBaseParcelizer flag is set and both slots are used,
        // the pages are swapped: with write 4 and a second page of 5, the first slot gets 5 and
        // the second gets 4.
        int firstPage = bar.AudioAttributesImplBaseParcelizer && dualPage ? bar.AudioAttributesCompatParcelizer : bar.write;
        int secondPage = bar.AudioAttributesImplBaseParcelizer && dualPage ? bar.write : bar.AudioAttributesCompatParcelizer;
        bar.MediaBrowserCompat$CustomActionResultReceiver = bar.AudioAttributesCompatParcelizer(bar.AudioAttributesImplApi21Parcelizer, firstPage, false, true);
        if (dualPage) {
            bar.MediaBrowserCompat$MediaItem = bar.AudioAttributesCompatParcelizer(bar.MediaBrowserCompat$ItemReceiver, secondPage, false, true);
        }
        return Observable.just(new Object());
    }
}
