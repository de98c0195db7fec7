/*
 * Public contract for getting bitmaps by width, height and config, handing a bitmap back, and
 * taking an int.
 */
package o;

import android.graphics.Bitmap;

public interface BitmapRecyclePool {
    Bitmap write(int width, int height, Bitmap.Config config);

    Bitmap IconCompatParcelizer(int width, int height, Bitmap.Config config);

    void read(Bitmap bitmap);

    void write(int size);

    void AudioAttributesCompatParcelizer();
}
