/*
 * Adds a read accessor pair for a String to onInterceptFocusSearch.
 */
package o;

public interface onSmoothScrollerStopped extends onInterceptFocusSearch {
    String read();

    void read(String str);
}
