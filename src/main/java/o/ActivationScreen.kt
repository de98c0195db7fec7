package o

import android.os.Bundle
import android.view.Menu
import android.view.Window
import com.prirero.android.legalrequirements.data.LegalRequirement

/**
 * Contract between the activation screens and their presenters.
 */
interface ActivationScreen {

    val isDone: Boolean
    val isPasswordValid: Boolean
    val isInputVisible: Boolean

    fun bindView()
    fun setProgress(progress: Int)
    fun isComplete(): Boolean
    fun canGoBack(): Boolean
    fun setMenu(menu: Menu, menuConfig: MenuConfig)
    fun setMenuPrepared()
    fun setWindowCallback(windowCallback: Window.Callback)
    fun setWindowTitle(title: CharSequence)


    /**
     * View side of sign-up: password display plus the policy list, the error dialog and navigation
     * on success.
     */
    interface AccountScreen : ActivationContract.View, _constructError.AudioAttributesCompatParcelizer {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showErrorDialog(title: String, message: String, labelPositiveButton: String)
        fun showActivationSuccess(bundle: Bundle)
    }

    /**
     * Callbacks the sign-up view sends to its presenter.
     */
    interface SignUpScreen : TrackingView {
        fun onInputChanged()
        fun onPasswordEntered(password: String)
        fun onConfirmPasswordEntered(passwordConfirmed: String)
        fun onFieldChanged(fieldSource: Int?)
    }
}
