package o;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class ShakeDetector implements SensorEventListener {
    public interface Listener {
        void onGestureDetected();
    }

    public ShakeDetector(final Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
        final float[] newGravity = event.values;

        // fuzzy filtering the gravity value, with 0.7, errors on the side of
        // responsiveness. But we still drop a lot of
        // "bouncing", i.e. the user has to reach the top of the "stroke" for the
        // gestures to be detected
        final float FILTERING_CONSTANT = 0.7f;
        for (int i = 0; i < 3; i++) {
            gravity[i] = gravity[i] + FILTERING_CONSTANT * (newGravity[i] - gravity[i]);
        }

        final float[] g = gravity;
        final int lastDirection = direction;

        final float gx = g[0];
        final float gy = g[1];
        final float gz = g[2];

        final float gsq = gx * gx + gy * gy + gz * gz;

        // Convenience vars
        final float upperLimit = 11.8f;
        final float lowerLimit = 7.8f;
        // catching the top of the stroke
        direction = 0;
        if (g[2] > lowerLimit && g[2] < upperLimit) {
            direction = -1;

        }

        // catching the bottom of the stroke
        if (g[2] < -lowerLimit && g[2] > -upperLimit) {
            direction = 1;

        }

        // if whole gravity is out of range, resetting the shake detection
        if (gsq < lowerLimit * lowerLimit || gsq > upperLimit * upperLimit) {
            direction = 0;
        }

        // Check if the direction changed, if this is the case, change
        // the timestamp of direction change
        if (lastDirection != direction) {
            lastChangeTimestamp = event.timestamp;

        }

        final long timeGap = event.timestamp - lastChangeTimestamp;
        final long timeGapBottom = 250000000; // ns: bottom threshold
        final long timeGapTop = 250000000; // ns: top threshold

        final long timeGapRest = 1000000000; // ns: rest threshold

        // if the user paused, the whole detector is resetted
        switch (direction) {
        case -1:
            if (timeGap > timeGapTop && state == 1) {
                LogUtil.audioAttributesImplBase();
                state = 0;
                listener.onGestureDetected();
            }
            break;
        case 0:
            // resting... do nothing with the exception of a long reset
            if (timeGap > timeGapRest && state != 0) {
                LogUtil.audioAttributesImplBase();
                state = 0;

            }
            break;
        case 1:
            if (timeGap > timeGapBottom && state == 0) {
                LogUtil.audioAttributesImplBase();
                state = 1;

            }
            break;
        default:

        }

    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }

    private int state = -1;
    private int direction = 0;
    private long lastChangeTimestamp = -1L;
    private final float[] gravity = new float[3];
    private final Listener listener;
}
