package o;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Captures what an activity shows (its window's decor view) into a bitmap, scaled down for
 * BlurUtils.
 */
public final class WindowCapture {

    /**
     * The bitmap is the decor view's size divided by the two divisors, scaled with or without
     * filtering; null when the view has not been laid out yet.
     */
    public static Bitmap capture(Activity activity, int widthDivisor, int heightDivisor, boolean filter) {
        View view = activity.getWindow().getDecorView();
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(full));
        Bitmap scaled = Bitmap.createScaledBitmap(full, Math.max(1, width / widthDivisor), Math.max(1, height / heightDivisor), filter);
        if (scaled != full) {
            full.recycle();
        }
        return scaled;
    }
}
