/*
 * write() installs a static drawing callback that draws a rounded rectangle, using one radius for
 * both corner axes.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class setQuery extends SearchView$SavedState {
    @Override
    public void write() {
        setSwitchPadding.read = (canvas, rect, cornerRadius, paint) -> canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
