package o

import com.prirero.android.legalrequirements.data.LegalRequirement

/**
 * Single sign-on: after the policies are accepted, the identity provider's page opens in a custom
 * tab, and it calls the app back with the activation.
 */
interface ActivationSsoContract {

    interface View : ActivationContract.View {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun openActivationUrl(endPoint: String?)
    }

    interface Presenter {
        fun loadContent()
        fun onSubmit()
        fun onPolicyChecked()
    }
}
