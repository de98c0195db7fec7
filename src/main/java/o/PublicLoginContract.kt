/*
 * Declares the view-side contract for activation. One nested view builds text, spinner and policy
 * fields, reads a value back by id, and shows activation success or error. Another nested view
 * extends TrackingView.
 */
package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo

interface PublicLoginContract {

    interface write : ActivationContract.View {

        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String)

        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)

        fun showActivationSuccess(bundle: Bundle)

        fun showActivationError()

        fun getValueFromViewWithTag(id: String): String
    }

    interface RemoteActionCompatParcelizer : TrackingView {

        fun RemoteActionCompatParcelizer()

        fun read()

    }

    fun AudioAttributesCompatParcelizer(progress: Float, timestamp: Long)

}
