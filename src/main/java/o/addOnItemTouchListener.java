/*
 * Requires implementers to supply one String through RemoteActionCompatParcelizer.
 */
package o;

public interface addOnItemTouchListener {
   String RemoteActionCompatParcelizer();
}
