package o;

import android.view.View;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.uf;

import java.util.ArrayList;
import java.util.List;

/**
 * A provider for overlay views.
 */
public abstract class OverlayViewProvider implements ProviderStatus {

  /**
   * Public, final and mutable; the list starts empty and is shared with any caller.
   */
  public final List<Object> items = new ArrayList<>();

  /**
   * Create a new instance of OverlayViewProvider.
   */
  protected OverlayViewProvider() {
    // Ensure annotation component is available.
    if (!uf.j().a()) {
      // Thrown from the constructor, so no subclass instance can exist unless this check passes.
      throw new InvalidPSPDFKitLicenseException("Using the OverlayViewProvider requires the annotations component.");
    }
  }

  /**
   * @return List of views to be placed over the page view.
   */
  public abstract List<View> getOverlayViews();
}
