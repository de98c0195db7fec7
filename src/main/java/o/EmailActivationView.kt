package o

import android.os.Bundle
import com.prirero.android.models.ActivationInfo

/** The extra form of the email login: the inputs the server asks for, read back by their tags. */
interface EmailActivationView : ActivationContract.View {
    fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String)
    fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
    fun getValueFromViewWithTag(tag: String): String
    fun showActivationSuccess(bundle: Bundle)
}
