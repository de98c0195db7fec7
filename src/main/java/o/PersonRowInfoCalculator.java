/*
 * Builds PersonRowInfo rows: the superclass fills the shared fields from RenderValues and this
 * class adds the position entry. Both building methods do identical work, and both factory methods
 * return a new, empty PersonRowInfo.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

public final class PersonRowInfoCalculator extends GenericRowInfoCalculator {
  public final BaseRowInfo AudioAttributesCompatParcelizer() {
    return new PersonRowInfo();
  }

  public final RowInfo createInfoObject() {
    return new PersonRowInfo();
  }

  public final BaseRowInfo RemoteActionCompatParcelizer(RenderValues renderValues) {
    // The cast assumes the superclass produced a PersonRowInfo; anything else throws
    // ClassCastException.
    PersonRowInfo personRowInfo = (PersonRowInfo) super.RemoteActionCompatParcelizer(renderValues);
    personRowInfo.position = renderString(renderValues, "position");
    return personRowInfo;
  }

  public final RowInfo preCalculateRow(RenderValues renderValues) {
    PersonRowInfo personRowInfo = (PersonRowInfo) super.RemoteActionCompatParcelizer(renderValues);
    personRowInfo.position = renderString(renderValues, "position");
    return personRowInfo;
  }
}
