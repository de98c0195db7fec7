/*
 * Keeps a contrast appearance choice and eight optional colour overrides, and resolves one colour
 * slot to its override or to a fallback. The nested listener is a Deferred handler: it reads the
 * value from the provider it is handed and stores it in a shared AtomicReference, so anyone
 * holding that reference sees the latest value.
 */
package com.prirero.android.helpers

import android.graphics.Color
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent as getDeepestFocusedViewWithId
import o.LogUtil
import java.util.concurrent.atomic.AtomicReference
import com.google.firebase.inject.Provider as jumpToPositionForSmoothScroller
import com.google.firebase.inject.Deferred

/**
 * Holds the contrast mode appearance and its colour overrides.
 */
class ContrastModeHelper private constructor(val themeHelper: ThemeHelper) {

  /**
   * Lets callers build the helper without arguments by taking ThemeHelper.obtainInstance(). The
   * primary constructor is private, so this is the only way in from outside.
   */
  constructor(): this(ThemeHelper.obtainInstance())

  var appearance: Appearance = Appearance.Default

  /**
   * Each override starts as null. A null slot makes resolveColor return its fallback.
   */
  var primary: Int? = null
  var foreground1: Int? = null
  var foreground2: Int? = null
  var background1: Int? = null
  var background2: Int? = null
  var background3: Int? = null
  var background4: Int? = null
  var background5: Int? = null

  val hasCustomAppearance: Boolean
    get() = appearance != Appearance.Default

  /**
   * Returns the colour set for [color], or [fallback] when none is set.
   */
  fun resolveColor(color: ContrastModeColor, fallback: Int = Color.WHITE) = when(color) {
    // The when has no else branch, so it covers every ContrastModeColor case. Example: with
    // background3 left null, resolveColor(Background3) gives Color.WHITE and
    // resolveColor(Background3, Color.BLACK) gives Color.BLACK.
    ContrastModeColor.Primary -> primary
    ContrastModeColor.Foreground1 -> foreground1
    ContrastModeColor.Foreground2 -> foreground2
    ContrastModeColor.Background1 -> background1
    ContrastModeColor.Background2 -> background2
    ContrastModeColor.Background3 -> background3
    ContrastModeColor.Background4 -> background4
    ContrastModeColor.Background5 -> background5
  } ?: fallback

  /**
   * Only Default counts as no custom appearance in hasCustomAppearance. Dark and Light both make
   * it true.
   */
  enum class Appearance { Dark, Light, Default}

  /**
   * Passes each value read from the scroller on to the helper.
   */
  class ContrastModeListener(private val helper: AtomicReference<getDeepestFocusedViewWithId>): Deferred.DeferredHandler<getDeepestFocusedViewWithId> {
    override fun handle(scroller: jumpToPositionForSmoothScroller<getDeepestFocusedViewWithId>) {
      LogUtil.writeData()

      val config = scroller.get() as getDeepestFocusedViewWithId
      // set() replaces whatever the reference held, so if handle runs again the newer value wins.
      helper.set(config)
    }
  }
}
