/*
 * Handles each pointer-up callback by ignoring the event and calling LogUtil.writeData().
 */
package o;

public final class predictiveItemAnimationsEnabled implements isPreferredNextFocus {
    @Override
    public final void write(onPointerUp pointerUp) {
        LogUtil.writeData();
    }
}
