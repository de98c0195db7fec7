/*
 * Decodes an InputStream input by converting it through a helper into an ImageDecoder source. It
 * then passes that source, the requested size and the options to a takeContentChanged instance.
 */
package o;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;

public final class NavBackStackEntryState implements ResourceDecoder {
    private final takeContentChanged decoder = new takeContentChanged();

    @Override
    public final boolean read(Object data, getSelectedItemPosition options) throws IOException {
        return true;
    }

    @Override
    public final LifecycleCoroutineScopeImpl read(Object data, int width, int height, getSelectedItemPosition options) throws IOException {
        // data must be an InputStream, because any other type throws ClassCastException at this
        // cast.
        ImageDecoder.Source source = ImageDecoder.createSource(PageFetcherSnapshot$pageEventFlow$1$2$invokeSuspend$$inlined$collect$1$1.IconCompatParcelizer((InputStream) data));
        return this.decoder.AudioAttributesCompatParcelizer(source, width, height, options);
    }
}
