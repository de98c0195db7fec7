/*
 * Wraps a Context and an image Uri in a Callable. Its call passes both to ik.a with the labels
 * "context" and "imageUri", then returns m4.a.a(context, uri), which may throw IOException.
 */
package o;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.m4;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class addNewItem implements Callable {
   private Context context;
   private Uri uri;

   public final Object call() throws IOException {
      Context context = this.context;
      Uri uri = this.uri;
      ik.a(context, "context");
      ik.a(uri, "imageUri");
      return m4.a.a(context, uri);
   }

   public addNewItem(Context context, Uri uri) {
      super();
      this.context = context;
      this.uri = uri;
   }
}
