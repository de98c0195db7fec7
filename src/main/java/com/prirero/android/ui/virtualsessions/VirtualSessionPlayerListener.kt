package com.prirero.android.ui.virtualsessions

import o.ControllerVisibilityListener

/**
 * Told by the live player view of a virtual session when its controls show or hide (the toolbar
 * follows them) and when its full-screen button asks to leave full screen.
 */
interface VirtualSessionPlayerListener : ControllerVisibilityListener {
    fun onToolbarVisibilityChanged(isVisible: Boolean)
    fun onBackRequested()

    override fun onVisibilityChanged(visible: Boolean) = onToolbarVisibilityChanged(visible)
    override fun onFullscreenRequested() = onBackRequested()
}
