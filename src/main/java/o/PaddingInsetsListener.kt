package o

import android.view.View

/** Passes the view, its insets and the initial padding to [function] and returns the insets unchanged. */
class PaddingInsetsListener(
  private val function: Function3<View, `DisposableSaveableStateRegistry_androidKt$DisposableSaveableStateRegistry$1`, _wrapError, *>,
  private val initialPadding: _wrapError,
) : `CompositionLocalsKt$LocalAutofill$1` {
  override fun onApplyWindowInsets(
    view: View,
    insets: `DisposableSaveableStateRegistry_androidKt$DisposableSaveableStateRegistry$1`
  ): `DisposableSaveableStateRegistry_androidKt$DisposableSaveableStateRegistry$1` {
    // The value returned by function is discarded, and the same initialPadding from construction
    // is passed on every call.
    function(view, insets, initialPadding)
    return insets
  }
}
