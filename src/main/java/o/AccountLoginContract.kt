package o

import com.prirero.android.legalrequirements.data.LegalRequirement

/**
 * The account login's email step: the user gives the email, and the app checks whether an
 * account exists for it, to ask for its password or to create one.
 */
interface AccountLoginContract {

    interface View : ActivationContract.View {
        fun getEmailInputValue(): String
        fun displayEmailInputHint(emailInputHint: String)
        fun showErrorOnEmailInputField(errorMessage: String)
        fun showExistingAccount(email: String)
        fun showNewAccount(email: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
    }

    interface Presenter {
        fun onViewCreated()
        fun onEmailChanged()
        fun onEmailTextChanged(emailInputValue: String)
        fun onContinueClicked()
        fun onRequestFailed()
    }
}
