/*
 * Declares what an email-entry activation screen must offer its presenter, and the listener it
 * calls back as the user types. EmailActivationPresenter drives a Screen and also implements
 * EmailInputListener, so screen and listener share one presenter.
 */
package o

import android.os.Bundle

import com.prirero.android.legalrequirements.data.LegalRequirement

interface ActivationView {

    interface Screen : ActivationContract.View {

        fun getEmailInputValue(): String

        fun displayEmailInputHint(emailInputHint: String?)

        fun displayEmailInputDescription(emailInputDescription: String?)

        fun showActivationSuccess(args: Bundle)

        fun showActivationForm(args: Bundle)

        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        fun showErrorOnTextInputField(errorMessage: String)
    }

    interface EmailInputListener : BaseErrorView {
        fun updateButtonState()
        fun onEmailTextChanged(emailInputValue: String)
    }

    fun createPinView(parent: androidx.preference.PreferenceGroup, gesture: androidx.compose.runtime.Composition): PinContract
}
