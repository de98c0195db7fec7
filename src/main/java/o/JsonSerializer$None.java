/*
 * Holds a fixed size of 1048576 and returns it from both accessor methods.
 */
package o;

public final class JsonSerializer$None implements JsonSerializable$Base {
    private long size = 1048576;

    public final long IconCompatParcelizer() {
        return this.size;
    }

    public final long RemoteActionCompatParcelizer() {
        return this.size;
    }
}
