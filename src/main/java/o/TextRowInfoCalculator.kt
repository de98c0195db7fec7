/*
 * Builds TextRowInfo rows for text-only content. Both factory overrides create a TextRowInfo with
 * empty text. Both calculation overrides take the parent's RemoteActionCompatParcelizer result and
 * fill its body from the "body" value.
 */
package o

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

/**
 * Simple row inflater class which inflates row with just text
 */
class TextRowInfoCalculator : GenericRowInfoCalculator<BaseRowInfo>() {

  override fun AudioAttributesCompatParcelizer(): BaseRowInfo {
    return TextRowInfo("")
  }

  override fun RemoteActionCompatParcelizer(valueHandler: RenderValues): BaseRowInfo {
    // Throws ClassCastException if the parent returns anything other than a TextRowInfo.
    val rowInfo = super.RemoteActionCompatParcelizer(valueHandler) as TextRowInfo
    rowInfo.body = renderString(valueHandler, "body")
    return rowInfo
  }

  override fun createInfoObject(): RowInfo {
    return TextRowInfo("")
  }

  override fun preCalculateRow(valueHandler: RenderValues): RowInfo {
    // Follows the same steps as the override above, calling the parent's
    // RemoteActionCompatParcelizer rather than a parent preCalculateRow.
    val rowInfo = super.RemoteActionCompatParcelizer(valueHandler) as TextRowInfo
    rowInfo.body = renderString(valueHandler, "body")
    return rowInfo
  }
}
