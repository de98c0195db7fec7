/*
 * Callback pair taking either an exception or a result, each answering with a boolean.
 */
package o;

public interface onEnterLayoutOrScroll {
    boolean RemoteActionCompatParcelizer(Exception exc);

    boolean read(onScrollStateChanged onscrollstatechanged);
}
