/*
 * Declares the contracts between activation presenters and their screens. AccountScreen is the
 * view that AccountSignUpPresenter drives, combining the shared activation view with
 * PasswordFields. SignUpScreen lists the input callbacks the view forwards back to that presenter.
 */
package o

import android.os.Bundle
import android.view.Menu
import android.view.Window
import androidx.appcompat.view.menu.MenuPresenter
import com.prirero.android.legalrequirements.data.LegalRequirement

interface ActivationScreen {

    val isDone: Boolean
    val isPasswordValid: Boolean
    val isInputVisible: Boolean

    fun bindView()
    fun setProgress(progress: Int)
    fun isComplete(): Boolean
    fun canGoBack(): Boolean
    fun setMenu(menu: Menu, menuConfig: MenuPresenter.Callback)
    fun setMenuPrepared()
    fun setWindowCallback(windowCallback: Window.Callback)
    fun setWindowTitle(title: CharSequence)


    interface AccountScreen : ActivationContract.View, PasswordFields {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showErrorDialog(title: String, message: String, labelPositiveButton: String)
        fun showActivationSuccess(bundle: Bundle)
    }

    /** The new password and its confirmation, on the sign-up and reset screens. */
    interface PasswordFields {
        fun displayPasswordConfirmMatch(message: String)
        fun displayPasswordConfirmNotMatch(message: String)
        fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String)
        /**
         * colorCode is a colour resource id such as R.color.gray, not a colour value.
         */
        fun displayPasswordDescription(description: String, colorCode: Int)
        fun displayPasswordInputHint(passwordInputHint: String)
        /**
         * Both getters may return null. The sign-up presenter sends a null password as an empty
         * string and treats a null confirmation as blank.
         */
        fun getPasswordConfirmationInputValue(): String?
        fun getPasswordInputValue(): String?
    }

    interface SignUpScreen : TrackingView {
        fun onInputChanged()
        fun onPasswordEntered(password: String)
        fun onConfirmPasswordEntered(passwordConfirmed: String)
        /**
         * fieldSource may be null; the sign-up presenter only logs it and re-validates.
         */
        fun onFieldChanged(fieldSource: Int?)
    }
}
