/*
 * Differs from DefaultUiUtil only by returning a fixed resource id constant.
 */
package o;

import android.content.Context;

public final class ResourceUiUtil extends DefaultUiUtil {

  public ResourceUiUtil(Context context) {
    super(context);
  }

  @Override
  public final int getResourceId() {
    return 2131165327;
  }
}
