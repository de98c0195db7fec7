/*
 * Generic method that takes a factory whose write() produces a T.
 */
package o;

public interface animateMoveImpl {
   <T> T IconCompatParcelizer(AudioAttributesCompatParcelizer<T> factory);

   public interface AudioAttributesCompatParcelizer<T> {
      T write();
   }
}
