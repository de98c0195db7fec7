/*
 * Mutable holder for one boolean flag, which stays false until it is set.
 */
package o;

public final class setReverseLayout {

    public boolean write;
}
