/*
 * Abstract value with five accessors and a shared default instance. The default is built through
 * the nested builder write, whose setters return the builder and whose read() produces the value.
 */
package o;

public abstract class animateRemoveImpl {
   static final animateRemoveImpl AudioAttributesCompatParcelizer;

   /**
    * Package-private, so only classes in this package can subclass it.
    */
   animateRemoveImpl() {}

   public abstract long AudioAttributesCompatParcelizer();

   public abstract int IconCompatParcelizer();

   abstract int RemoteActionCompatParcelizer();

   abstract long read();

   public abstract int write();

   static {
      // The default comes from the SeekBarPreference$SavedState.AudioAttributesCompatParcelizer
      // builder: each setter is chained, then read() builds it.
      AudioAttributesCompatParcelizer = (new SeekBarPreference$SavedState.AudioAttributesCompatParcelizer()).AudioAttributesImplApi21Parcelizer().IconCompatParcelizer().RemoteActionCompatParcelizer().write().AudioAttributesCompatParcelizer().read();
   }

   abstract static class write {
      abstract write AudioAttributesCompatParcelizer();

      abstract write AudioAttributesImplApi21Parcelizer();

      abstract write IconCompatParcelizer();

      abstract write RemoteActionCompatParcelizer();

      abstract animateRemoveImpl read();

      abstract write write();
   }
}
