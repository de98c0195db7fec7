/*
 * Lets a caller register a listener that receives ValueSupplier values of type T.
 */
package o;

public interface nestedScrollBy<T> {

    public void write(IconCompatParcelizer<T> callback);

    public static interface IconCompatParcelizer<V> {

        public void RemoteActionCompatParcelizer(ValueSupplier<V> value);
    }

}
