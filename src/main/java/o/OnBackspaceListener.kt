package o

/**
 * Callback for backspace presses sent as key events.
 */
interface OnBackspaceListener {
    fun onBackspace()
}
