/*
 * Decodes a Bitmap from an ImageDecoder source, letting the caller's header listener adjust
 * decoding. The result is wrapped with the defaultOptions object made in the constructor and
 * returned as an unregisterListener.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class takeContentChanged extends rollbackContentChanged<Bitmap>
{
    private final BitmapRecyclePool defaultOptions;
    
    public takeContentChanged() {
        super();
        this.defaultOptions = new instantiateItem.read();
    }
    
    public final LifecycleCoroutineScopeImpl<Bitmap> read(final ImageDecoder.Source source, final ImageDecoder.OnHeaderDecodedListener onHeaderDecodedListener) throws IOException {
        // An IOException from decoding propagates to the caller unchanged.
        final Bitmap bitmap = ImageDecoder.decodeBitmap(source, onHeaderDecodedListener);
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
        }
        return new unregisterListener(bitmap, this.defaultOptions);
    }
}
