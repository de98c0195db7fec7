package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo

/** Public login: the form the page defines, read back by its tags, and the policies to accept. */
interface PublicLoginView : ActivationContract.View {
    fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String)
    fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
    fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
    fun getValueFromViewWithTag(id: String): String
    fun clearErrorOnTextInputFieldWithId(id: String)
    fun showActivationSuccess(bundle: Bundle)
    fun showActivationError()
}
