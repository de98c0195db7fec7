/*
 * Captures the activity's window, blurs it off the main thread and hands the result, with a tint
 * color, to a callback. blurAsync creates and starts a BlurTask on the UI thread. The task
 * captures the bitmap and works out the tint in onPreExecute on that thread, runs blur() in
 * doInBackground, and passes both values to Callback.onBlurred back on the UI thread in
 * onPostExecute. AsyncTask's fixed step order is what orders these writes and reads of the two
 * task fields. The callback gets a null bitmap when capture or blurring fails.
 */
package o;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;

final class BlurUtils {

    /**
     * Dark gray at alpha 186 of 255 (about 73% coverage), drawn over the blurred pixels as a final
     * darkening layer.
     */
    private static final int OVERLAY_COLOR = Color.argb(186, 28, 28, 28);

    /**
     * May be called from any thread: AsyncTask instances have to be created and executed on the UI
     * thread, so both happen inside runOnUiThread.
     */
    public static void blurAsync(final Activity activity, final Callback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                new BlurTask(activity, callback).execute();
            }
        });
    }

    public interface Callback {
        /**
         * blurredBitmap is null when capture returned null or blurring failed; tintColor is the
         * value computed in onPreExecute.
         */
        void onBlurred(Bitmap blurredBitmap, int tintColor);
    }

    static final class BlurTask extends AsyncTask<Void, Void, Void> {
        private final Activity activity;
        private final Callback callback;
        /**
         * Starts as black, but onPreExecute overwrites it before the callback can run.
         */
        private int tintColor;
        /**
         * Set by the capture, blurred in place by blur(), and reset to null when blurring fails.
         */
        private Bitmap blurredBitmap;

        public BlurTask(Activity activity, Callback callback) {
            this.activity = activity;
            this.callback = callback;
            this.tintColor = Color.BLACK;
        }

        @Override
        protected final void onPreExecute() {
            // The capture runs here on the UI thread, before any background work; a null result
            // skips the blur.
            blurredBitmap = WindowCapture.capture(activity, 2, 2, true);
            // Tint is the bitmap's average color with its brightness fixed at 0.3.
            final int tempColor = blurredBitmap != null ? Bitmap.createScaledBitmap(blurredBitmap, 1, 1, false).getPixel(0, 0) : Color.BLACK;
            final float[] hsv = new float[3];
            Color.colorToHSV(tempColor, hsv);
            hsv[2] = 0.3f;
            // For a null capture the HSV of black is (0, 0, 0), so setting the value to 0.3 gives
            // a neutral gray of about 76 per channel. Alpha 242 of 255 makes the tint nearly
            // opaque.
            tintColor = Color.HSVToColor(242, hsv);
        }

        @Override
        protected final Void doInBackground(final Void... voidArr) {
            // Always returns null; the outcome travels through blurredBitmap instead.
            return blur();
        }

        @Override
        protected final void onPostExecute(final Void aVoid) {
            // Runs on the UI thread after doInBackground has finished, so it sees the bitmap as
            // the worker left it.
            callback.onBlurred(blurredBitmap, tintColor);
        }

        // Stack blur with radius 20, first along rows, then along columns.
        private Void blur() {
            // A null capture skips all work and leaves blurredBitmap null.
            if (blurredBitmap != null) {
                try {
                    final Bitmap bitmap = blurredBitmap;
                    final int width = bitmap.getWidth();
                    final int height = bitmap.getHeight();
                    final int pixelCount = width * height;
                    final int[] pixels = new int[pixelCount];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    final int max_x = width - 1;
                    final int max_y = height - 1;
                    final int[] dest_r = new int[pixelCount];
                    final int[] dest_g = new int[pixelCount];
                    final int[] dest_b = new int[pixelCount];
                    // Shared by both passes. The row pass fills it with clamped column indices,
                    // and the column pass then overwrites it with clamped row offsets; a length of
                    // max(width, height) fits either.
                    final int[] xLookup = new int[Math.max(width, height)];
                    final int radius = 20;
                    final int div = 2 * radius + 1;
                    final int divsum = radius + 1;
                    // Each window entry i in -20..20 is weighted 21 - |i|, a triangle peaking at
                    // 21. The weights total 21 + 2 * (1 + ... + 20) = 441, which is divsum_sq.
                    final int divsum_sq = divsum * divsum;
                    final int dv_len = divsum_sq * 256;
                    final int[] dv = new int[dv_len];
                    for (int i = 0; i < dv_len; i++) {
                        // dv[s] = s / 441 turns a weighted channel sum into an average by lookup.
                        // The largest possible sum, 255 * 441 = 112455, is below the table length
                        // 112896.
                        dv[i] = i / divsum_sq;
                    }
                    // Ring buffer of the 41 window entries, each holding red, green and blue; it
                    // is refilled at the start of every row and every column.
                    final int[][] stack = new int[div][3];

                    int yi = 0;
                    int yw = 0;
                    for (int y = 0; y < height; y++) {
                        // rsum is the weighted window total, routsum sums the entries at and left
                        // of center, and rinsum sums those right of it. Subtracting routsum and
                        // adding rinsum lowers every left weight by one and raises every right
                        // weight by one, which slides the triangle one pixel.
                        int rsum = 0;
                        int gsum = 0;
                        int bsum = 0;
                        int rinsum = 0;
                        int ginsum = 0;
                        int binsum = 0;
                        int routsum = 0;
                        int goutsum = 0;
                        int boutsum = 0;
                        for (int i = -radius; i <= radius; i++) {
                            // Clamps at the row ends. Offsets at or before center read column 0,
                            // and offsets past max_x repeat the last column: in a 10-pixel row,
                            // offsets 9 through 20 all read column 9.
                            final int p = pixels[yi + Math.min(max_x, Math.max(i, 0))];
                            final int[] sir = stack[i + radius];
                            sir[0] = (p >> 16) & 0xff;
                            sir[1] = (p >> 8) & 0xff;
                            sir[2] = p & 0xff;
                            final int rbs = divsum - Math.abs(i);
                            rsum += sir[0] * rbs;
                            gsum += sir[1] * rbs;
                            bsum += sir[2] * rbs;
                            if (i > 0) {
                                rinsum += sir[0];
                                ginsum += sir[1];
                                binsum += sir[2];
                            } else {
                                routsum += sir[0];
                                goutsum += sir[1];
                                boutsum += sir[2];
                            }
                        }
                        int stackpointer = radius;
                        for (int x = 0; x < width; x++) {
                            // Horizontal results are kept per channel so the column pass can read
                            // them without unpacking.
                            dest_r[yi] = dv[rsum];
                            dest_g[yi] = dv[gsum];
                            dest_b[yi] = dv[bsum];
                            // Slot stackpointer - 20 (mod 41) holds the leftmost entry, the one
                            // leaving the window. Its values are saved before the incoming pixel
                            // overwrites that same slot.
                            int[] sir = stack[(stackpointer - radius + div) % div];
                            final int outR = sir[0];
                            final int outG = sir[1];
                            final int outB = sir[2];
                            if (y == 0) {
                                // Filled only on the first row and reused afterwards, since the
                                // capped column x + 21 is the same on every row.
                                xLookup[x] = Math.min(x + radius + 1, max_x);
                            }
                            final int p = pixels[yw + xLookup[x]];
                            sir[0] = (p >> 16) & 0xff;
                            sir[1] = (p >> 8) & 0xff;
                            sir[2] = p & 0xff;
                            rinsum += sir[0];
                            ginsum += sir[1];
                            binsum += sir[2];
                            // The sums move forward using the incoming pixel first. Only after
                            // that does the pointer advance, so the new center can be shifted from
                            // the in-sum to the out-sum.
                            rsum = rsum - routsum + rinsum;
                            gsum = gsum - goutsum + ginsum;
                            bsum = bsum - boutsum + binsum;
                            stackpointer = (stackpointer + 1) % div;
                            sir = stack[stackpointer];
                            routsum = routsum - outR + sir[0];
                            goutsum = goutsum - outG + sir[1];
                            boutsum = boutsum - outB + sir[2];
                            rinsum -= sir[0];
                            ginsum -= sir[1];
                            binsum -= sir[2];
                            yi++;
                        }
                        yw += width;
                    }

                    for (int x = 0; x < width; x++) {
                        // yp starts 20 rows above the top, and Math.max(0, yp) makes every offset
                        // above the first row read row 0.
                        int yp = -radius * width;
                        int rsum = 0;
                        int gsum = 0;
                        int bsum = 0;
                        int rinsum = 0;
                        int ginsum = 0;
                        int binsum = 0;
                        int routsum = 0;
                        int goutsum = 0;
                        int boutsum = 0;
                        for (int i = -radius; i <= radius; i++) {
                            yi = Math.max(0, yp) + x;
                            final int[] sir = stack[i + radius];
                            sir[0] = dest_r[yi];
                            sir[1] = dest_g[yi];
                            sir[2] = dest_b[yi];
                            final int rbs = divsum - Math.abs(i);
                            rsum += dest_r[yi] * rbs;
                            gsum += dest_g[yi] * rbs;
                            bsum += dest_b[yi] * rbs;
                            if (i > 0) {
                                rinsum += sir[0];
                                ginsum += sir[1];
                                binsum += sir[2];
                            } else {
                                routsum += sir[0];
                                goutsum += sir[1];
                                boutsum += sir[2];
                            }
                            // yp stops advancing once i reaches max_y, so later offsets keep
                            // reading the last row. With height 5 (max_y 4), offsets 4 through 20
                            // all read row 4.
                            if (i < max_y) {
                                yp += width;
                            }
                        }
                        yi = x;
                        int stackpointer = radius;
                        for (int y = 0; y < height; y++) {
                            // Every output pixel is fully opaque whatever alpha the capture had,
                            // and each channel comes from dv, so it stays within 0 to 255.
                            pixels[yi] = 0xff000000 | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];
                            int[] sir = stack[(stackpointer - radius + div) % div];
                            final int outR = sir[0];
                            final int outG = sir[1];
                            final int outB = sir[2];
                            if (x == 0) {
                                // Filled when x is 0, overwriting the row pass's values just
                                // before they are read. It holds the offset of row y + 21, capped
                                // at the last row.
                                xLookup[y] = Math.min(y + divsum, max_y) * width;
                            }
                            final int p = x + xLookup[y];
                            sir[0] = dest_r[p];
                            sir[1] = dest_g[p];
                            sir[2] = dest_b[p];
                            rinsum += sir[0];
                            ginsum += sir[1];
                            binsum += sir[2];
                            rsum = rsum - routsum + rinsum;
                            gsum = gsum - goutsum + ginsum;
                            bsum = bsum - boutsum + binsum;
                            stackpointer = (stackpointer + 1) % div;
                            sir = stack[stackpointer];
                            routsum = routsum - outR + sir[0];
                            goutsum = goutsum - outG + sir[1];
                            boutsum = boutsum - outB + sir[2];
                            rinsum -= sir[0];
                            ginsum -= sir[1];
                            binsum -= sir[2];
                            yi += width;
                        }
                    }

                    // Writes the result back into the captured bitmap itself, so the blur happens
                    // in place.
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                    Canvas canvas = new Canvas(blurredBitmap);
                    // SRC_ATOP paints only where the destination has alpha. Every pixel is now
                    // opaque, so the whole bitmap is darkened.
                    canvas.drawColor(OVERLAY_COLOR, PorterDuff.Mode.SRC_ATOP);
                } catch (final ArrayIndexOutOfBoundsException ignore) {
                    blurredBitmap = null;
                } catch (final OutOfMemoryError ignore) {
                    blurredBitmap = null;
                }
            }
            return null;
        }

    }
}
