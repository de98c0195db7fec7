/*
 * Subclass that only passes the tag "moov" to its superclass constructor.
 */
package o;

public final class MoovBox extends getChildRectangleOnScreenScrollAmount {
    public MoovBox() {
        super("moov");
    }

}
