package o

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.data.LegalRequirement

import java.util.ArrayList

interface ActivationContract {
    interface ActivationView : _constructError.IconCompatParcelizer {
        fun setTitle(title: String)
        fun showError(message: String)
        fun hideProgress()
        fun close()
    }

    interface ActivationScreen : _constructError.read {
        fun displayEmailInputHint(emailInputHint: String)
        fun displayPasswordInputHint(passwordInputHint: String)
        /**
         * The activation code is passed so that reopening the event can reuse it after the dialog.
         */
        fun showReopenEventDialog(activationCode: String, title: String, message: String)
        fun activateWithActivationPlus(activationCode: String, activationPlus: NodeInfo.ActivationPlus)
        /**
         * Takes an ArrayList, so callers must supply that concrete list type.
         */
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun getEmailInputValue(): String
        fun getPasswordInputValue(): String
    }

    suspend fun readFloat(coercionTypeCase: isExpectedNumberIntToken, coercionValue: Float): Float
}
