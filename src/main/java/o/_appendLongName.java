package o;

/**
 * Adds two public flags to _calcOffset; both start false.
 */
public final class _appendLongName extends _calcOffset {

    public boolean RemoteActionCompatParcelizer;
    public boolean write;

}
