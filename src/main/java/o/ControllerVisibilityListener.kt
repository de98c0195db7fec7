package o

/** Told when the player's controls show or hide, and when its full-screen button is tapped. */
interface ControllerVisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
    fun onFullscreenRequested()
}
