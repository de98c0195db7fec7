/*
 * Abstract closable wrapper whose close releases the object returned by
 * AudioAttributesCompatParcelizer(). A nested interface takes a Context and produces instances.
 */
package o;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

@withType
public abstract class postBindPreferences implements Closeable {

  interface RemoteActionCompatParcelizer {

    RemoteActionCompatParcelizer AudioAttributesCompatParcelizer(Context context);

    postBindPreferences read();
  }

  /**
   * The constructor is package-private, so only classes in package o can subclass this.
   */
  postBindPreferences() {}

  @Override
  public void close() throws IOException {
    AudioAttributesCompatParcelizer().close();
  }

  abstract TwoStatePreference AudioAttributesCompatParcelizer();

  public abstract PreferenceFragmentCompat read();
}
