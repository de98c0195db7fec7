package o

import android.util.Patterns
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.prirero.android.activation.account.DsPrireRoAccountExistsResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult

/**
 * Presenter for screen asking for user's email.
 *
 * The email is needed to check if an account already exist
 * for this user. Depending on the result, the view is told to
 * show either the existing account or the new account flow.
 */
class AccountLoginPresenter private constructor(
    private val appSchemeId: String,
    override val view: AccountLoginContract.View,
    brandingManager: BrandingManager
) : BasePresenter(
    view,
    brandingManager
), AccountLoginContract.Presenter {

    /**
     * Looked up once, when the presenter is built, and reused by every screen callback below.
     */
    private val activationType = activationTypeFor(
        ActivationInfo.Type.AccountLogin.id)

    /**
     * Create with the default instance of the [BrandingManager]
     */
    constructor(
        appSchemeId: String,
        view: AccountLoginContract.View
    ) : this(appSchemeId, view, BrandingProvider.create())

    override fun onViewCreated() {
        if (activationType.requireLegalConsent) {
            loadPolicies()
            if (prireRoPolicies().isNotEmpty()) {
                view.addPrireRoPolicies(prireRoPolicies())
            }
        }
        with(view) {
            hideProgressBar()
            showButton()
            // The button starts disabled. updateButtonState enables it once the field is non-blank
            // and, where consent is required, the policies are accepted.
            disableButton()
            displayEmailInputHint(
                translate(
                    activationType.emailPlaceholder
                        ?: "activation.account_login_screen.email_placeholder"
                )
            )
            displayButtonText(translate("general.continue"))
        }
    }

    override fun onEmailChanged() {
        updateButtonState()
    }

    override fun onEmailTextChanged(emailInputValue: String) {
        updateButtonState()
    }

    override fun onContinueClicked() {
        val input = view.emailInputValue
        when {
            // Connectivity is checked before the email format, so an offline user sees the dialog
            // even when the address is malformed.
            !Connectivity.isNetworkAvailable() -> {
                view.showNoInternetDialog()
            }
            !Patterns.EMAIL_ADDRESS.matcher(input).matches() -> {
                view.showErrorOnEmailInputField(translateError("account.email.invalid"))
            }
            else -> {
                // hide the button, show a progress bar
                view.hideButton()
                view.showProgressBar()

                // check if an account already exist for this
                // user's email address.
                val result = AccountService
                    .api()
                    .checkExists(
                        email = input,
                        appSchemeIdentifier = appSchemeId,
                        preferredLocale = currentLocale()
                    )
                // pair each result with the email it was requested for
                val request = MediatorLiveData<Pair<String, NetworkResult>>()
                // The email captured at click time travels with every result, so edits made while
                // waiting don't change which account is shown.
                request.addSource(result) { request.value = Pair(input, it) }
                // Each request gets its own MediatorLiveData tied to the view's lifecycle, but all
                // of them share the one lazy existsCallback observer.
                request.observe(view.lifecycleOwner, existsCallback)
            }
        }
    }

    override fun onRequestFailed() {
        view.hideProgressBar()
        view.showButton()
    }

    private val existsCallback by lazy {
        Observer<Pair<String, NetworkResult>> { pair ->
            val (email, result) = pair
            when (result) {
                is NetworkResult.Success -> {
                    // The cast throws ClassCastException if a success carries any other data type.
                    val response = result.data as DsPrireRoAccountExistsResponse
                    with(view) {
                        hideProgressBar()
                        showButton()

                        if (response.exists) {
                            showExistingAccount(email)
                        } else {
                            showNewAccount(email)
                        }
                    }
                }
                is NetworkResult.Error -> {
                    Logger.logError(result.exception)
                    with(view) {
                        hideProgressBar()
                        showButton()
                    }
                }
                is NetworkResult.Loading -> {
                    // The progress bar stays visible and the button stays hidden until a Success
                    // or Error arrives.
                    Logger.logInfo("checking account exists...")
                    // nothing to do here
                }
            }
        }
    }

    private fun updateButtonState() {
        val emailInputValue = view.emailInputValue
        // isBlank treats whitespace-only input as empty. The format is not checked here, so an
        // enabled button can still lead to the invalid-email error on click.
        if (emailInputValue.isBlank()) {
            view.disableButton()
        } else {
            // for policies, we must also have accepted them
            val enableButton = if (activationType.requireLegalConsent) {
                hasAcceptedPolicies()
            } else true
            if (enableButton) {
                view.enableButton()
            } else {
                view.disableButton()
            }
        }
    }
}
