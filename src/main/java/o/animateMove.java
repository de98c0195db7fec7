/*
 * read() supplies a new isUpdated.AudioAttributesCompatParcelizer and rejects a null result. The
 * nested class read wraps native library handling. It loads a library by name or by path, maps a
 * library name to its file name and lists the device's ABIs. It also turns a file name back into a
 * bare name.
 */
package o;

import android.os.Build;

import java.util.Objects;

public final class animateMove implements consumeTextFutureAndSetBlocking<animateChange> {
   public final Object read() {
      isUpdated.AudioAttributesCompatParcelizer instance = new isUpdated.AudioAttributesCompatParcelizer();
      Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   public static final class read implements RemoteMediatorAccessImpl$launchBoundary$1.write {
      /**
       * Shared animateMove instance.
       */
      public static final animateMove write = new animateMove();

      public final void write(String libraryName) {
         System.loadLibrary(libraryName);
      }

      public final void RemoteActionCompatParcelizer(String path) {
         System.load(path);
      }

      public final String AudioAttributesCompatParcelizer(String libraryName) {
         String fileName;
         // "libfoo.so" is kept as is; "foo" goes through System.mapLibraryName, which gives
         // "libfoo.so" on Android.
         if (libraryName.startsWith("lib") && libraryName.endsWith(".so")) {
            fileName = libraryName;
         } else {
            fileName = System.mapLibraryName(libraryName);
         }

         return fileName;
      }

      public final String[] read() {
         String[] abis;
         // From API 21 the list is ordered by preference; earlier it is CPU_ABI, followed by
         // CPU_ABI2 only when that is non-empty.
         if (Build.VERSION.SDK_INT >= 21 && Build.SUPPORTED_ABIS.length > 0) {
            abis = Build.SUPPORTED_ABIS;
         } else {
            CharSequence abi2 = (CharSequence)Build.CPU_ABI2;
            boolean abi2Empty;
            if (abi2 != null && abi2.length() != 0) {
               abi2Empty = false;
            } else {
               abi2Empty = true;
            }

            if (abi2Empty) {
               abis = new String[]{Build.CPU_ABI};
            } else {
               abis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
            }
         }

         return abis;
      }

      // Strips the "lib" prefix and ".so" suffix from a library file name.
      public final String IconCompatParcelizer(String fileName) {
         // "libfoo.so" gives "foo"; a name shorter than six characters throws
         // StringIndexOutOfBoundsException.
         return fileName.substring(3, fileName.length() - 3);
      }
   }
}
