package o

import androidx.camera.core.impl.Config

/**
 * ResetPasswordContract
 *
 * Holds the View and Presenter interfaces for resetting a password.
 *
 */
interface ResetPasswordContract : Config {
    /**
     * View of the ResetPassword
     */
    interface View : ActivationContract.View, ActivationScreen.PasswordFields {
        fun showAccountLoginFragment()
        fun showErrorDialog(title: String, message: String, positiveButtonLabel: String)
    }

    /**
     * Presenter of the ResetPassword
     */
    interface Presenter : TrackingView {
        /**
         * The presenter rechecks the match and enables or disables the button on each call.
         */
        fun onConfirmationChanged()
        fun changePassword(value: String)
    }

    fun <ValueT> insertOption(option: Config.Option<ValueT>, value: ValueT)

    /**
     * Same as the overload above but with an explicit Config.OptionPriority.
     */
    fun <ValueT> insertOption(option: Config.Option<ValueT>, optionPriority: Config.OptionPriority, value: ValueT)
}
