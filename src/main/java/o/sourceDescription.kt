/*
 * Nests a view contract for setting, hinting, reading and flagging an email input and reporting
 * success with a Bundle, a listener for message strings, and four float edge getters.
 */
package o

import android.os.Bundle

interface sourceDescription {
    interface RecoverView : _constructError.read {

        fun setEmailInputValue(email: String)

        fun displayEmailInputHint(emailInputHint: String)

        fun getEmailInputValue(): String

        fun showErrorOnEmailInputField(errorMessage: String)

        fun showRecoverSuccess(bundle: Bundle)
    }

    interface Listener : _constructError.IconCompatParcelizer {

        fun onMessage(message: String)
    }

    fun getLeft(): Float

    fun getRight(): Float

    fun getTop(): Float

    fun getBottom(): Float
}
