/*
 * Supplies a containedTypeCount of T through RemoteActionCompatParcelizer.
 */
package o;

public interface appendFourBytes<T> {
   containedTypeCount<T> RemoteActionCompatParcelizer();
}
