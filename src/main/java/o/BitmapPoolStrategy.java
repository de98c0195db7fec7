/*
 * Declares a package-private contract that maps a width, height and config, or a bitmap, to
 * strings, bitmaps and an int.
 */
package o;

import android.graphics.Bitmap;

interface BitmapPoolStrategy {
    String IconCompatParcelizer(int width, int height, Bitmap.Config config);
    String IconCompatParcelizer(Bitmap bitmap);
    Bitmap RemoteActionCompatParcelizer();
    Bitmap AudioAttributesCompatParcelizer(int width, int height, Bitmap.Config config);
    void AudioAttributesCompatParcelizer(Bitmap bitmap);
    int read(Bitmap bitmap);
}
