/*
 * Supplies a Name3 of T through RemoteActionCompatParcelizer.
 */
package o;

public interface appendTwoBytes<T> {
   Name3<T> RemoteActionCompatParcelizer();
}
