/*
 * Forwards only the first value, paired with zero, to the callback.
 */
package o;

public class onDraw {
    public void RemoteActionCompatParcelizer(float f, float f2, float f3, onSwiped onswiped) {
        onswiped.RemoteActionCompatParcelizer(f, 0.0f);
    }
}
