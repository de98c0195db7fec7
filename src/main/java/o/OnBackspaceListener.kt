/*
 * OnBackspaceListener is the callback that BackspaceInputConnection calls on each backspace
 * key-down; as a fun interface it can be given as a lambda.
 */
package o

fun interface OnBackspaceListener {
    fun onBackspace()
}
