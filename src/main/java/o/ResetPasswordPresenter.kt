/*
 * Drives the reset-password screen. It fills the view with translated texts and enables saving
 * only while the confirmation matches the password. On click it sends the token and password to
 * the password data model. It observes the returned result with the view's lifecycle owner through
 * one lazily created observer. That observer either moves to account login or shows a failure
 * dialog, and it restores the button in place of the progress bar.
 */
package o

import com.prirero.android.activation.data.DsAccountLoginRecoveryResponse
import com.prirero.android.models.result.NetworkResult
import androidx.lifecycle.Observer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResetPasswordPresenter private constructor(private val token: String, val view: ResetPasswordContract.View, brandingManager: BrandingManager) :
    ActivationPresenter(view, brandingManager),
    ResetPasswordContract.Presenter {
    /**
     * Takes the branding dependency from AppComponents.brandingManager, so callers pass only the token and the
     * view.
     */
    constructor(
        token: String,
        view: ResetPasswordContract.View
    ) : this(token, view, AppComponents.brandingManager)

    /**
     * Created on first use, so every click reuses the same observer. Success with ok true opens
     * account login, while ok false and Error both end in showFailure. Error also reports the
     * exception, Loading is only logged, and any other result is ignored.
     */
    private val resultHandler by lazy {
        Observer<NetworkResult<*>> { result ->
            when (result) {
                is NetworkResult.Success<*> ->
                    when ((result.data as DsAccountLoginRecoveryResponse).ok) {
                        true -> {
                            view.hideProgressBar()
                            view.showButton()
                            view.showAccountLoginFragment()
                        }
                        false ->
                            showFailure()
                    }
                is NetworkResult.Error -> {
                    Logger.report(result.exception)
                    showFailure()
                }
                is NetworkResult.Loading -> Logger.log("changing password...")
                else -> {
                }
            }
        }
    }

    /**
     * Starts with the progress bar hidden and the button disabled, so nothing can be submitted
     * until a confirmation check finds a match.
     */
    override fun bindView() {
        view.hideProgressBar()
        view.disableButton()
        view.displayTitleText(translate("account.account_reset_password.title"))
        view.displayDescriptionText(translate("account.account_reset_password.subtitle"))
        view.displayPasswordInputHint(translate("account.account_reset_password.password"))
        view.displayPasswordConfirmationInputHint(translate("account.account_reset_password.confirm_password"))
        view.displayPasswordConfirmNotMatch(translate("account.account_reset_password.confirm_password_match"))
        view.displayButtonText(translate("account.account_reset_password.save_password"))
    }

    override fun changePassword(value: String) {
        // Each call launches its own coroutine on the shared app scope, so every keystroke gets
        // its own strength check after the wait.
        AppComponents.scope.launch {
            // 500 ms delay
            delay(500L)
            checkPasswordStrength(value, view, view.getLifecycleOwner())
        }
    }

    /**
     * Reports the change first, then the same match check as onConfirmationChanged.
     */
    fun onFieldChanged(input: Int?) {
        Logger.log("reset-password field changed: $input")
        val password = view.getPasswordInputValue()
        val confirmationPassword = view.getPasswordConfirmationInputValue()
        // A null or blank confirmation never matches, even when the password is blank too. For
        // example, "abc" and "abc" match, but "abc" with "" does not.
        val match = !confirmationPassword.isNullOrBlank() && confirmationPassword.contentEquals(password)

        if (match) {
            view.displayPasswordConfirmMatch("Match")
        } else {
            view.displayPasswordConfirmNotMatch("Passwords must match")
        }

        if (match) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onConfirmationChanged() {
        val password = view.getPasswordInputValue()
        val confirmationPassword = view.getPasswordConfirmationInputValue()
        val match = !confirmationPassword.isNullOrBlank() && confirmationPassword.contentEquals(password)

        if (match) {
            view.displayPasswordConfirmMatch("Match")
        } else {
            view.displayPasswordConfirmNotMatch("Passwords must match")
        }

        if (match) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onButtonClicked() {
        view.run {
            hideButton()
            showProgressBar()
            // A null password input is sent as an empty string, and the observer is bound to the
            // view's lifecycle owner.
            DataModels.passwordDataModel().changePassword(token, getPasswordInputValue() ?: "")
                .observe(getLifecycleOwner(), resultHandler)
        }
    }

    /**
     * Shared by the ok-false and Error paths: swaps the progress bar back for the button and shows
     * a translated error dialog.
     */
    fun showFailure() {
        view.run {
            hideProgressBar()
            showButton()
            showErrorDialog(
                translate("account.recover_failed.title"),
                translate("account.recover_failed.text"),
                translate("account.recover_failed.button")
            )
        }
    }
}
