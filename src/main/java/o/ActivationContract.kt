/*
 * Declares the contract for activation pages as nested interfaces. View lists what any activation
 * page must display, the dialogs it shows and the other activation pages it can open.
 * ActivationScreen adds email and password inputs, the reopen-event dialog, activation with an
 * ActivationPlus node and adding PrireRo policies. Presenter holds start and destroy plus the
 * outcomes of the policy dialog, and ActivationView is a separate, smaller TrackingView with a
 * title, errors, progress and close.
 */
package o

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.data.LegalRequirement

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import java.util.ArrayList

interface ActivationContract {
    /**
     * What every activation page shows: texts, the main button, progress, navigation to the other
     * activation pages, and the policy, error and no-internet dialogs.
     */
    interface View {
        fun displayTitleText(title: String)
        fun displayDescriptionText(description: String)
        fun displayButtonText(text: String)
        fun enableButton()
        fun disableButton()
        fun showButton()
        fun hideButton()
        fun setButtonColor(buttonColor: Int)
        fun setButtonFontColor(buttonFontColor: Int)
        fun showProgressBar()
        fun hideProgressBar()
        /**
         * Shows the page for id with bundle as its arguments, which may be null; adding to the
         * back stack and clearing it are two independent flags.
         */
        fun showFragment(id: Int, bundle: Bundle?, addToBackStack: Boolean, clearBackStack: Boolean)
        fun showToastMessage(message: String)
        fun showActivationPublicLoginFragment()
        fun showActivationEmailLoginFragment()
        fun showActivationThirdPartyLoginFragment()
        fun showActivationSsoFragment()
        fun showActivationEventLoginFragment()
        fun showActivationAccountLoginLandingFragment()
        fun showActivationUniversalLoginFragment()
        fun showActivationWithScanFragment()
        fun showActivationListPageFragment()
        fun showEventPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>)
        fun showEventListFragment(email: String)
        /**
         * additionalArg is an untyped, nullable extra passed along with the dialog, and each
         * implementation decides what to do with it.
         */
        fun showDialog(title: String, message: String, positiveButtonLabel: String, negativeButtonLabel: String, additionalArg: Any?)
        fun showNoInternetDialog()
        /**
         * i18nKey is nullable, so an implementation must also cope with having only errorCode.
         */
        fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?)
        /**
         * Gives callers the page's lifecycle, so work they start can follow that lifecycle.
         */
        fun getLifecycleOwner(): LifecycleOwner
    }

    /** The page's side of the event policy dialog, and its own start and end. */
    interface Presenter {
        fun start()
        fun destroy()
        fun onEventPolicyAccepted(activationCode: String)
        fun onLegalPolicyRefused()
    }

    interface ActivationView : TrackingView {
        fun setTitle(title: String)
        fun showError(message: String)
        fun hideProgress()
        fun close()
    }

    /**
     * Extends View, so an ActivationScreen must also implement every View member.
     */
    interface ActivationScreen : View {
        fun displayEmailInputHint(emailInputHint: String)
        fun displayPasswordInputHint(passwordInputHint: String)
        fun showReopenEventDialog(activationCode: String, title: String, message: String)
        fun activateWithActivationPlus(activationCode: String, activationPlus: NodeInfo.ActivationPlus)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        /**
         * Both getters read the input fields at the moment they are called.
         */
        fun getEmailInputValue(): String
        fun getPasswordInputValue(): String
    }

    suspend fun readFloat(coercionTypeCase: ActivationThirdPartyLoginContract, coercionValue: Float): Float
}
