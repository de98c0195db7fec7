/*
 * Base Name3 of R built over a source Name3 of T.
 */
package o;

public abstract class asBitmask<T, R> extends Name3<R> {
   public final Name3<T> read_3;

   public asBitmask(Name3<T> source) {
      this.read_3 = fromInitial.write(source, "source is null");
   }
}
