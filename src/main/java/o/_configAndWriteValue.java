/*
 * Source contract: subscribe attaches an _assertNotNull observer that receives T values.
 */
package o;

public interface _configAndWriteValue<T> {
    public void subscribe(_assertNotNull<? super T> observer);
}
