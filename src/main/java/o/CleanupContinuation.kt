package o

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/**
 * A file cleanup continuation that stood nested in TextRowInfoCalculator; nothing creates it, and its
 * types (getDupDetector, resetFocusInfo, _finishFloatExponent, getAccessibilityClassName) are held
 * by no file, so it stays out of the build.
 */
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
