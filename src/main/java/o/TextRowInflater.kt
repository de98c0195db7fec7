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
class TextRowInflater : GenericRowInfoCalculator<BaseRowInfo>() {

  override fun AudioAttributesCompatParcelizer(): BaseRowInfo {
    return TextRowInfo("")
  }

  override fun RemoteActionCompatParcelizer(valueHandler: RenderValues): BaseRowInfo {
    // The cast throws ClassCastException if the base result is not a TextRowInfo.
    val rowInfo = super.RemoteActionCompatParcelizer(valueHandler) as TextRowInfo
    // Text comes from the "body" field.
    rowInfo.AudioAttributesCompatParcelizer = renderString(valueHandler, "body")
    return rowInfo
  }

  override fun createInfoObject(): RowInfo {
    return TextRowInfo("")
  }

  override fun preCalculateRow(valueHandler: RenderValues): RowInfo {
    // Builds the row the same way as RemoteActionCompatParcelizer.
    val rowInfo = super.RemoteActionCompatParcelizer(valueHandler) as TextRowInfo
    rowInfo.AudioAttributesCompatParcelizer = renderString(valueHandler, "body")
    return rowInfo
  }

  class CleanupContinuation(private val config: getDupDetector.RemoteActionCompatParcelizer) : Continuation<Any?, Boolean> {
    override fun then(task: Task<Any?>): Boolean {
      if (task.isSuccessful) {
        // Throws ClassCastException if a successful task holds another type.
        val result = task.result as resetFocusInfo
        LogUtil.writeData()
        result.IconCompatParcelizer()
        val dirs = config.write_3
        val s1 = result.IconCompatParcelizer()
        // The results of delete are ignored, so a missing or undeletable file does not change the
        // returned true.
        val paths = _finishFloatExponent.read(s1)
        // Delete the files for this result from each of the three directories
        getAccessibilityClassName.RemoteActionCompatParcelizer(
          getAccessibilityClassName.RemoteActionCompatParcelizer(dirs.RemoteActionCompatParcelizer, paths),
          getAccessibilityClassName.RemoteActionCompatParcelizer(dirs.write, paths),
          getAccessibilityClassName.RemoteActionCompatParcelizer(dirs.AudioAttributesImplApi26Parcelizer, paths)
        ).forEach { file -> file.delete() }
      } else {
        LogUtil.writeData()
        task.exception
        // Failure returns false, and the exception is not rethrown.
        return false
      }
      return true
    }
  }
}
