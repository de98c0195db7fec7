/*
 * Combines two interfaces and nests a Builder whose build returns this type.
 */
package o;

public interface getStrokeColor extends setProgressViewOffset, setSize {

    public interface Builder extends setProgressViewOffset.IconCompatParcelizer<Builder>, setRefreshing<Builder> {
        getStrokeColor build();
    }
}
