package o;

/**
 * Adds two public flags to EventProperty; both start false.
 */
public final class FilterProperty extends EventProperty {

    public boolean RemoteActionCompatParcelizer;
    public boolean write;

}
