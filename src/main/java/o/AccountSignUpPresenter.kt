/*
 * Drives the account sign-up screen: it fills the view's labels from the AccountLogin activation
 * type, re-checks the form on every input callback, and submits the email and password to the
 * account data model. Password typing is debounced into a server strength check that writes its
 * verdict into the password description. The submit button stays disabled until validateInputs
 * passes. While the sign-up request runs, the button is swapped for a progress bar, and it comes
 * back when signUpObserver handles a success or an error. Success opens the confirmation screen
 * with a bundle of translated texts; failure shows an error dialog.
 */
package o

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.grainger.nssm2020.R
import com.prirero.android.activation.account.DsAccountLoginSignUpResponse
import com.prirero.android.activation.data.DsAccountLoginPasswordCheckResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AccountSignUpPresenter private constructor(
    private val appSchemeId: String,
    private val email: String,
    private val view: ActivationScreen.AccountScreen,
    brandingManager: BrandingManager
) : ActivationPresenter(view, brandingManager), ActivationScreen.SignUpScreen {

    /**
     * Public entry point that supplies the shared AppComponents.brandingManager, so callers pass
     * only the scheme id, the email being registered and the view.
     */
    constructor(appSchemeId: String, email: String, view: ActivationScreen.AccountScreen) : this(
        appSchemeId,
        email,
        view,
        AppComponents.brandingManager
    )

    /**
     * Resolved once at construction. Its nullable text fields override the default translation
     * keys used throughout, and its requireLegalConsent flag decides whether policy acceptance
     * gates the button.
     */
    private val activationType = findActivationType(ActivationInfo.Type.AccountLogin.id)

    override fun bindView() {
        // Policies are loaded and shown only when the activation type does not require legal
        // consent, which is the same case in which validateInputs demands hasAcceptedPolicies.
        if (!activationType.requireLegalConsent) {
            loadLegalRequirements()
            if (legalRequirements().isNotEmpty()) {
                view.addPrireRoPolicies(legalRequirements())
            }
        }
        view.displayPasswordInputHint(
            translate(activationType.passwordLabel ?: "activation.account_login_screen.password_label")
        )
        view.displayPasswordConfirmationInputHint(
            translate(activationType.confirmPasswordLabel ?: "activation.account_login_screen.confirm_password_label")
        )
        view.displayPasswordConfirmNotMatch(
            translate(activationType.hintPasswordKey ?: "activation.account_login_screen.hint_password_match")
        )
        view.displayButtonText(
            translate(activationType.signUpButtonTitle ?: "activation.account_login_screen.signup_button_title")
        )
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    override fun onInputChanged() {
        validateInputs()
    }

    override fun onButtonClicked() {
        view.hideButton()
        view.showProgressBar()
        // A null password is submitted as an empty string, and the result is observed against the
        // view's lifecycle owner.
        DataModels
            .accountDataModel()
            .signUp(email, view.getPasswordInputValue() ?: "", brandId(), appSchemeId)
            .observe(view.getLifecycleOwner(), signUpObserver.value)
    }

    /**
     * Created lazily and then reused, so every submit observes with the same Observer instance. A
     * success whose ok is false is handled like a network error, and Loading only logs, leaving
     * the progress bar up.
     */
    private val signUpObserver = lazy {
        Observer<NetworkResult<DsAccountLoginSignUpResponse>> {
            when (it) {
                is NetworkResult.Success -> {
                    if ((it.data as DsAccountLoginSignUpResponse).ok) {
                        showSignUpSuccess()
                    } else {
                        showSignUpError()
                    }
                }
                is NetworkResult.Error -> {
                    Logger.report(it.exception)
                    showSignUpError()
                }
                is NetworkResult.Loading -> {
                    Logger.log("account sing up...")
                }
            }
        }
    }

    private var passwordCheckJob: Job? = null

    override fun onPasswordEntered(password: String) {
        // Cancelling first means only the last entry before a 500 ms pause gets checked: typing
        // 'abc' and then 'abcd' 200 ms later cancels the 'abc' job, so only 'abcd' reaches
        // checkPasswordStrength.
        passwordCheckJob?.cancel()
        // A blank password only shows the hint and is never checked for strength.
        if (password.isBlank()) {
            view.displayPasswordDescription("The password must be at least 5 characters long", R.color.gray)
        } else {
            // Runs on the shared AppComponents.scope; a pending check is cancelled when the user
            // keeps typing.
            passwordCheckJob = AppComponents.scope.launch {
                // Short pause before the entered password is handed on and the inputs re-checked
                delay(500L)
                checkPasswordStrength(password, view, view.getLifecycleOwner())
                // Re-validating after the pause keeps the match message in step with the password,
                // not just with the confirmation field.
                validateInputs()
            }
            return
        }
    }

    override fun onConfirmPasswordEntered(passwordConfirmed: String) {
        validateInputs()
    }

    /**
     * Enables the button only when the confirmation is non-blank and equal to the password and, if
     * legal consent is not required, the policies are accepted. Example: password and confirmation
     * both 'secret1' with policies unaccepted shows 'Match' but keeps the button disabled.
     */
    fun validateInputs() {
        var valid = true
        if (activationType.requireLegalConsent) {
            valid = valid && true
        } else {
            valid = valid && hasAcceptedPolicies()
        }
        val passwordValue = view.getPasswordInputValue()
        val passwordConfirmValue = view.getPasswordConfirmationInputValue()
        // contentEquals accepts a null password, so a null password against a non-blank
        // confirmation counts as a mismatch.
        if (passwordConfirmValue.isNullOrBlank() || !passwordConfirmValue.contentEquals(passwordValue)) {
            valid = false
            view.displayPasswordConfirmNotMatch("Passwords must match")
        } else {
            valid = valid && true
            view.displayPasswordConfirmMatch("Match")
        }
        if (valid) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onFieldChanged(fieldSource: Int?) {
        Logger.log("sign-up field changed: $fieldSource")
        validateInputs()
    }

    private fun showSignUpError() {
        trackEvent(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, null)
        view.showErrorDialog(
            translate("account.auth_failed.title"),
            translate("account.auth_failed.text"),
            translate("account.auth_failed.button")
        )
        // Restores the button hidden by onButtonClicked so the user can retry.
        view.showButton()
        view.hideProgressBar()
    }

    private fun showSignUpSuccess() {
        trackEvent(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)
        // Each text uses the activation type's key when one is set, otherwise a default key, and
        // is translated before being stored. The email and an empty form-values map are passed
        // along for the confirmation screen.
        val args = Bundle().apply {
            val title = activationType.signUpConfirmationTitle
            val message = activationType.signUpConfirmationText
            val openEmail = activationType.signUpConfirmationOpenEmailButton
            val questionText = activationType.signUpConfirmationSecondaryText
            val resendText = activationType.signUpConfirmationSecondaryButtonTitle
            putString("title", translate(title ?: "activation.account_login_screen.sign_up_confirmation_title"))
            putString("message", translate(message ?: "activation.account_login_screen.sign_up_confirmation_text"))
            putString(
                "button_text",
                translate(openEmail ?: "activation.account_login_screen.sign_up_confirmation_open_email_button")
            )
            putString(
                "question_text",
                translate(questionText ?: "activation.account_login_screen.sign_up_confirmation_secondary_text")
            )
            putString(
                "resend_text",
                translate(resendText ?: "activation.account_login_screen.sign_up_confirmation_secondary_button_title")
            )
            putString("user_email", email)
            putBoolean("is_account_activation", true)
            putSerializable("form_values_arg", hashMapOf<String, Any>())
        }
        view.showButton()
        view.hideProgressBar()
        view.showActivationSuccess(args)
    }
}

/** Asks the server how strong the password is, and shows its answer under the password field. */
internal fun checkPasswordStrength(password: String, view: ActivationScreen.PasswordFields, owner: LifecycleOwner) {
    DataModels.passwordDataModel()
        .checkPasswordStrength(password)
        .observe(owner, Observer<NetworkResult<DsAccountLoginPasswordCheckResponse>> {
            // Only a success updates the description, so errors and loading leave the previous
            // text in place. A null message shows as an empty string, coloured status_yes when ok
            // and status_no otherwise.
            if (it is NetworkResult.Success) {
                view.displayPasswordDescription(it.data.message ?: "", if (it.data.ok) R.color.status_yes else R.color.status_no)
            }
        })
}
