/*
 * Contract between an email entry screen and its presenter: the View shows hints, field errors and
 * existing- or new-account states, returns the typed email and takes legal requirements, while the
 * Presenter gets lifecycle and email-change calls.
 */
package o

import com.prirero.android.legalrequirements.data.LegalRequirement

import java.util.ArrayList

interface EmailEntryContract {

    fun lineHeight(): setLineHeight

    fun delayMillis(): Long

    interface View : _constructError.read {

        fun displayEmailInputHint(emailInputHint: String)
        fun showErrorOnEmailInputField(errorMessage: String)
        fun showExistingAccount(email: String)
        fun showNewAccount(email: String)
        fun getEmailInputValue(): String
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
    }

    interface Presenter : _constructError.IconCompatParcelizer {

        fun onCreate()
        fun onResume()
        fun onEmailChanged(email: String)
    }
}
