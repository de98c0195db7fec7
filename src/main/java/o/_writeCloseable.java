/*
 * Host and port pair whose string form joins them with a colon, e.g. db and 5432 give db:5432.
 */
package o;

public final class _writeCloseable implements Camera2Config$DefaultProvider {
    private String host;
    private int port;

    public _writeCloseable(String str, int i) {
        this.host = str;
        this.port = i;
    }

    public final String toString() {
        return this.host + ":" + this.port;
    }
}
