/*
 * Abstract base for painting a progress indicator on a Canvas and reporting its size, from a held
 * state and direction.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Paint;

abstract class ProgressDrawer<S extends animateChangeImpl> {
    S state;
    /**
     * Stays null until setDirection is called; the constructor sets only the state.
     */
    protected convertToAbsoluteDirection direction;

    public ProgressDrawer(S state) {
        this.state = state;
    }

    protected final void setDirection(convertToAbsoluteDirection direction) {
        this.direction = direction;
    }

    abstract void drawBackground(Canvas canvas, Paint paint);

    abstract void drawProgress(Canvas canvas, float confirmProgress);

    abstract void drawItem(Canvas canvas, Paint paint, float itemLeft, float itemRight, int color);

    abstract int getWidth();

    abstract int getHeight();
}
