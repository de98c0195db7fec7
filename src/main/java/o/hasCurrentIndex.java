/*
 * Draws four L-shaped corner marks with one shared stroke paint, and sets that paint back to white
 * when a message with what 0 reaches its main-looper handler. The paint and the handler are both
 * public, so a colour set on the paint stays until a what-0 message is handled. Detaching from the
 * window drops anything still queued.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Crosshairs drawn over the scan camera preview: a square of corner marks around the centre. The
 * scan view recolours them for a while (message 0 on the handler turns them back to white).
 */
public class hasCurrentIndex extends View {

    public final Paint AudioAttributesCompatParcelizer = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Any other message code returns false and is left unhandled.
     */
    public final Handler RemoteActionCompatParcelizer = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 0) {
            AudioAttributesCompatParcelizer.setColor(Color.WHITE);
            invalidate();
            return true;
        }
        return false;
    });

    public hasCurrentIndex(Context context) {
        this(context, null);
    }

    public hasCurrentIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
        AudioAttributesCompatParcelizer.setColor(Color.WHITE);
        AudioAttributesCompatParcelizer.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp wide, so on a screen with density 2 it is 8 pixels.
        AudioAttributesCompatParcelizer.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 1000 by 600 view gives half 180 and arm 60, so the corners sit at 500±180 and
        // 300±180.
        float half = Math.min(getWidth(), getHeight()) * 0.3f;
        float arm = half / 3;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // sx and sy each take -1 and then 1, which gives the four corners. Subtracting sx*arm or
        // sy*arm points each arm back toward the centre.
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sy = -1; sy <= 1; sy += 2) {
                float x = cx + sx * half;
                float y = cy + sy * half;
                canvas.drawLine(x, y, x - sx * arm, y, AudioAttributesCompatParcelizer);
                canvas.drawLine(x, y, x, y - sy * arm, AudioAttributesCompatParcelizer);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing pending messages here keeps a queued reset from invalidating a view that is no
        // longer attached.
        RemoteActionCompatParcelizer.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
