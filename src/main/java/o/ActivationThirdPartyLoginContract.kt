package o

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo

/**
 * Third-party login: the user fills the form the page defines, its endpoint signs in the account,
 * and its invitations are installed or listed.
 */
interface ActivationThirdPartyLoginContract {

    interface View : ActivationContract.View {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, placeholder: String)
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
        fun getValueFromViewWithTag(id: String): String
        fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String)
        fun clearErrorOnTextInputFieldWithId(id: String)
        fun installEvent(activationCode: String)
    }

    interface Presenter {
        fun start()
        fun onContinueClicked()
        fun onPolicyChecked()
    }
}
