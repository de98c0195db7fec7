/*
 * Supplies at most one item, the stored fillColor, for a given annotation index. It returns an
 * empty list when fillColor is unset or its index differs.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.te;

import java.util.Collections;
import java.util.List;

public class FillColorItemProvider extends nulls {

  public final te colorPicker;
  public setFillColor fillColor;

  public FillColorItemProvider(Context context) {
    ik.a(context, "context");
    colorPicker = new te(context);
  }

  @Override
  public final List<? extends alphabetic> IconCompatParcelizer(
      final PagerAdapter pageIndex, final int annotationIndex) {
    if (fillColor == null) return Collections.emptyList();
    // Example: if the value read with a(1, Integer.MIN_VALUE) is 2, annotationIndex 2 yields a
    // one-item list and 3 yields an empty one.
    if (fillColor.AudioAttributesCompatParcelizer.IconCompatParcelizer.a(1, Integer.MIN_VALUE).intValue() != annotationIndex) {
      return Collections.emptyList();
    }
    return Collections.singletonList(fillColor);
  }

}
