package o;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

/**
 * Blurs pictures with RenderScript, for the backgrounds of the lock screens. One instance, with
 * its RenderScript context, is shared by them.
 */
public final class BlurKit {
    private static final float BLUR_RADIUS = 25f;
    private static final float DOWNSCALE_FACTOR = 0.3f;

    public static BlurKit instance;

    public RenderScript renderScript;

    /**
     * Draws the view at a reduced scale and blurs the drawing. A view not laid out yet has no
     * size and gives an IllegalArgumentException.
     */
    public Bitmap blur(View view) {
        int width = Math.round(view.getWidth() * DOWNSCALE_FACTOR);
        int height = Math.round(view.getHeight() * DOWNSCALE_FACTOR);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(DOWNSCALE_FACTOR, DOWNSCALE_FACTOR);
        view.draw(canvas);
        return blur(bitmap);
    }

    /** Blurs the bitmap in place and returns it. */
    public Bitmap blur(Bitmap bitmap) {
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        script.setRadius(BLUR_RADIUS);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(bitmap);
        script.destroy();
        output.destroy();
        input.destroy();
        return bitmap;
    }
}
