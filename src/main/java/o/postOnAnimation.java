/*
 * Extends onInterceptFocusSearch with one method returning a String and one taking a String.
 */
package o;

public interface postOnAnimation extends onInterceptFocusSearch {
    String AudioAttributesCompatParcelizer();

    void read(String str);
}
