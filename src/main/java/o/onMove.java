/*
 * Feeds the given state two calls whose values all scale with refreshingOffset times f, using
 * fixed angles of 180 and 90 degrees.
 */
package o;

public final class onMove extends isUpdated.ResultReceiverWrapper {
    float previousValue = -1f;

    @Override
    public final void RemoteActionCompatParcelizer(onSwiped state, float progress, float f, float refreshingOffset) {
        state.IconCompatParcelizer(0.0f, refreshingOffset * f, 180.0f, 90.0f);
        double startAngle = 90.0d;
        // sin 90° is 1 and sin 0° is 0, so this call receives (refreshingOffset × f, 0).
        state.RemoteActionCompatParcelizer((float) (Math.sin(Math.toRadians(startAngle)) * refreshingOffset * f), (float) (Math.sin(Math.toRadians(0.0d)) * refreshingOffset * f));
    }
}
