/*
 * A three-argument callback taking a view, state holder and error that does nothing.
 */
package com.prirero.android.bottombar

import android.view.View
import o.SaveableStateHolder
import o.WrappedError

internal object BottomNavigationViewCreatedCallback: Function3<View, SaveableStateHolder, WrappedError, Unit> {
  override fun invoke(p1: View, p2: SaveableStateHolder, p3: WrappedError) {
    // no-op
  }
}
