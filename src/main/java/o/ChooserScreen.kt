/*
 * Navigation is the view that ActivationChooserPresenter fills and navigates through, and Actions
 * holds the clicks it handles.
 */
package o

import android.os.Bundle

interface ChooserScreen {

    fun onEditorAction(actionId: Int, keyEvent: Int): Boolean

    interface Navigation : ActivationContract.View {

        fun displayLoginManuallyText(text: String)
        fun showActivationAccountLoginFragment()
        fun showActivationEmailFragment(bundle: Bundle)
    }

    interface Actions : TrackingView {

        fun onManualLoginClicked()
    }
}
