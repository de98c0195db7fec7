/*
 * Base screen for the activation flow that implements the view side of the activation contract. An
 * ActivationPresenter created in onCreate drives it through the overridden methods: title and
 * description text, button text, state and colour, progress visibility, navigation, dialogs and
 * toasts. This class never assigns the lateinit title, description, button and progress views, so
 * they must be assigned before any of those display methods runs. Subclasses build form rows with
 * the protected helpers, and spinner adapters are kept by tag so the chosen values can be read
 * back. Between onStart and onStop the keyboard is hidden, the window pans, and phones are held in
 * portrait; onStop undoes all three.
 */
package com.prirero.android.activation.activationpage

import o.AppComponents
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.grainger.nssm2020.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.navdoc.WebViewNavDoc

import o.ActivationContract
import o.Logger
import o.ActivationPresenter
import o.App
import o.VectorizedSpec
import o.DeviceUtils
import o.ValueSpinnerAdapter

open class ActivationPageFragment : CoreFragment(), ActivationContract.View,
    PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {

    /**
     * Colour for the enabled state of the button tint; onCreate sets it from the theme and
     * setButtonColor replaces it.
     */
    var buttonBackgroundColor: Int = 0
    /**
     * Starts as white in onCreate and is overwritten by setButtonFontColor.
     */
    var buttonFontTextColor: Int = 0

    protected lateinit var progressBar: ProgressBar

    protected lateinit var titleTextView: TextView
    protected lateinit var descriptionTextView: TextView
    protected lateinit var button: MaterialButton
    /**
     * Two-entry list: enabled buttons use buttonBackgroundColor and any other state uses grey. The
     * empty state set matches every state, so it must stay last or it would hide the enabled
     * entry.
     */
    lateinit var tintColorStateList: ColorStateList

    /**
     * Soft input mode the window had before onStart changed it; onStop writes it back.
     */
    private var currentSoftInputMode = 0

    /**
     * Adapters keyed by field tag; building a second spinner with the same tag replaces the
     * earlier entry.
     */
    protected var activationSpinnerDataAdapters = hashMapOf<String, ValueSpinnerAdapter>()

    /**
     * Mirrors button.isEnabled so callers can check the state without touching the view.
     */
    var isButtonEnabled = false
        protected set

    private lateinit var presenter: ActivationContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        buttonBackgroundColor = ContextCompat.getColor(requireContext(), R.color.theme_primary)
        buttonFontTextColor = ContextCompat.getColor(requireContext(), android.R.color.white)

        // For example, an enabled button is tinted theme_primary and a disabled one button_grey.
        tintColorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(),
            ),
            intArrayOf(
                buttonBackgroundColor,
                ContextCompat.getColor(requireContext(), R.color.button_grey),
            ),
        )

        // The presenter is created once per fragment instance, here rather than with the view, and
        // is torn down in onDestroy.
        presenter = ActivationPresenter(this)
        presenter.start()
    }

    override fun onStart() {
        super.onStart()
        view?.isClickable = true

        // Saving must come before setting; otherwise the stored value would be the forced mode and
        // onStop could not restore the original.
        saveCurrentSoftKeyboardInputMode()
        setSoftKeyboardInputMode()
        enableLockScreenInPortrait()
    }

    private fun saveCurrentSoftKeyboardInputMode() {
        // Falls back to 0 when there is no activity, window or attributes.
        currentSoftInputMode = activity?.window?.attributes?.softInputMode ?: 0
    }

    private fun setSoftKeyboardInputMode() {
        // The keyboard stays hidden when the screen gains focus, and the window pans rather than
        // resizes when the keyboard does open.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /**
     * Tablets keep free rotation; disableLockScreenInPortrait releases this lock on the same
     * condition.
     */
    open fun enableLockScreenInPortrait() {
        if (!App.get().isTablet) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onStop() {
        super.onStop()
        // The keyboard is hidden before the orientation lock and input mode are released.
        DeviceUtils.hideKeyboard(requireContext(), view)
        disableLockScreenInPortrait()

        // The host must be a PrireRoActivity; this non-null cast throws for any other activity or a
        // detached fragment.
        restoreSoftInputMode(activity as PrireRoActivity)
    }

    private fun restoreSoftInputMode(prireRoActivity: PrireRoActivity?) {
        prireRoActivity?.let {
            prireRoActivity.window?.let {
                prireRoActivity.window.setSoftInputMode(currentSoftInputMode)
            }
        }
    }

    open fun disableLockScreenInPortrait() {
        if (!App.get().isTablet) {
            // UNSPECIFIED hands orientation back to the system; it does not bring back any
            // orientation the activity had requested before.
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun displayTitleText(title: String) {
        titleTextView.text = title
    }

    override fun displayDescriptionText(description: String) {
        descriptionTextView.text = description
    }

    override fun displayButtonText(text: String) {
        button.text = text
        button.contentDescription = text
    }

    override fun enableButton() {
        isButtonEnabled = true
        button.isEnabled = true
        // The tint is reassigned so that a list rebuilt by setButtonColor takes effect; the list
        // then picks the colour from the enabled state.
        button.backgroundTintList = tintColorStateList
    }

    override fun disableButton() {
        isButtonEnabled = false
        button.isEnabled = false
        button.backgroundTintList = tintColorStateList
    }

    override fun showButton() {
        button.visibility = View.VISIBLE
    }

    override fun hideButton() {
        button.visibility = View.GONE
    }

    override fun setButtonColor(buttonColor: Int) {
        // Only rebuilds the tint list; the button shows the new colour at the next enableButton or
        // disableButton call.
        buttonBackgroundColor = buttonColor

        tintColorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(),
            ),
            intArrayOf(
                buttonBackgroundColor,
                ContextCompat.getColor(requireContext(), R.color.button_grey),
            ),
        )
    }

    override fun setButtonFontColor(buttonFontColor: Int) {
        buttonFontTextColor = buttonFontColor
    }

    override fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    /**
     * The creator gets this fragment as its listener, so checkbox clicks arrive at
     * onPolicyCheckBoxClicked.
     */
    protected fun createPrireRoPolicyView(legalRequirements: java.util.ArrayList<LegalRequirement>): View {
        return PrireRoPolicyCreator(requireActivity(), this)
            .createPrireRoPolicyView(legalRequirements)
    }

    private fun createTextLabel(label: String): TextView {
        val textView = TextView(requireActivity())
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        // Margins are given in dp and scaled by the system display density; for example 35dp at
        // density 2.0 becomes 70 px.
        layoutParams.setMargins(
            (35 * Resources.getSystem().displayMetrics.density).toInt(),
            (20 * Resources.getSystem().displayMetrics.density).toInt(),
            (35 * Resources.getSystem().displayMetrics.density).toInt(),
            (0 * Resources.getSystem().displayMetrics.density).toInt(),
        )
        textView.layoutParams = layoutParams

        textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_grey))
        textView.text = label
        return textView
    }

    protected fun createTextInputFieldWithLabel(fieldType: ActivationInfo.Field.FieldType, tag: String, label: String, placeholder: String): LinearLayout {
        val linearLayout = LinearLayout(requireActivity())
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.gravity = Gravity.LEFT
        // A blank label, whether empty or only spaces, adds no label view, and the input field
        // sits alone.
        if (label.isNotBlank()) {
            linearLayout.addView(createTextLabel(label))
        }
        linearLayout.addView(createTextInputField(fieldType, tag, placeholder))
        return linearLayout
    }

    protected fun createTextInputField(fieldType: ActivationInfo.Field.FieldType, tag: String, placeholder: String): TextInputLayout {
        val textInputLayout = TextInputLayout(requireContext())
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        layoutParams.setMargins(
            (30 * Resources.getSystem().displayMetrics.density).toInt(),
            (2 * Resources.getSystem().displayMetrics.density).toInt(),
            (30 * Resources.getSystem().displayMetrics.density).toInt(),
            (0 * Resources.getSystem().displayMetrics.density).toInt(),
        )
        textInputLayout.layoutParams = layoutParams
        // The placeholder is treated as a key and passed through the translator, while the label
        // is shown exactly as given.
        textInputLayout.hint = AppComponents.translator.translate(placeholder)

        val textInputEditText = TextInputEditText(textInputLayout.context)
        textInputLayout.addView(textInputEditText)

        // The generated id gives each field a distinct view id; the tag carries the field
        // identifier used to find the field later.
        textInputEditText.id = View.generateViewId()
        textInputEditText.tag = tag

        textInputEditText.isSingleLine = true
        textInputEditText.maxLines = 1

        textInputEditText.setTextColor(Color.parseColor("#FF4A4A4A"))
        textInputEditText.setHintTextColor(Color.parseColor("#FF9B9B9B"))

        // Textfield and Email both get the email-address variation. Any other type only logs a
        // warning and keeps the default input type.
        when (fieldType) {
            ActivationInfo.Field.FieldType.Textfield -> textInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            ActivationInfo.Field.FieldType.Number -> textInputEditText.inputType = InputType.TYPE_CLASS_NUMBER
            ActivationInfo.Field.FieldType.Password -> textInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            ActivationInfo.Field.FieldType.Email -> textInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            else -> Logger.warn("Unknown field type")
        }

        return textInputLayout
    }

    protected fun createSpinnerInputField(tag: String, values: List<ActivationInfo.Value>, label: String): View {
        val designView = LinearLayout(requireActivity())
        designView.orientation = LinearLayout.VERTICAL

        if (label.isNotBlank()) {
            designView.addView(createTextLabel(label))
        }

        val spinner = Spinner(requireActivity())
        // The id is derived from the tag, so rebuilding a spinner with the same tag gives it the
        // same id.
        spinner.id = tag.hashCode()
        spinner.tag = tag

        val valueSpinnerAdapter = ValueSpinnerAdapter(requireActivity(), values)
        activationSpinnerDataAdapters[tag] = valueSpinnerAdapter
        spinner.adapter = valueSpinnerAdapter

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        // With a label, the spinner gets 30dp side margins and a 15dp top margin. Without one, it
        // gets a 50dp top margin, a 30dp left margin and no right margin.
        if (label.isNotBlank()) {
            layoutParams.setMargins(
                (30 * Resources.getSystem().displayMetrics.density).toInt(),
                (15 * Resources.getSystem().displayMetrics.density).toInt(),
                (30 * Resources.getSystem().displayMetrics.density).toInt(),
                0,
            )
        } else {
            layoutParams.setMargins(
                (30 * Resources.getSystem().displayMetrics.density).toInt(),
                (50 * Resources.getSystem().displayMetrics.density).toInt(),
                0,
                0,
            )
        }
        spinner.layoutParams = layoutParams

        designView.addView(spinner)

        return designView
    }

    override fun showFragment(id: Int, bundle: Bundle?, addToBackStack: Boolean, clearBackStack: Boolean) {
        // clearBackStack is checked first and wins over addToBackStack. clear=true pops the whole
        // nav_graph, inclusive, so back leaves the flow. clear=false with add=false pops to an
        // existing entry for the target id, inclusive, before navigating. clear=false with
        // add=true uses no options, so the target stacks on top.
        val navOptions: NavOptions? = when {
            clearBackStack -> {
                val rootGraphBuilder = NavOptions.Builder()
                rootGraphBuilder.setPopUpTo(R.id.nav_graph, true)
                rootGraphBuilder.build()
            }
            !addToBackStack -> {
                val currentGraphBuilder = NavOptions.Builder()
                currentGraphBuilder.setPopUpTo(id, true)
                currentGraphBuilder.build()
            }
            else -> null
        }

        val navController = NavHostFragment.findNavController(this)

        // No navigator extras are passed.
        navController.navigate(id, bundle, navOptions, null)
    }

    override fun showToastMessage(message: String) {
        // Skipped when the fragment has no context, for example after detaching.
        context?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showActivationPublicLoginFragment() {
        val navController = NavHostFragment.findNavController(this)

        navController.navigate(R.id.to_fragment_public_login, null, null, null)
    }

    override fun showActivationEmailLoginFragment() {
        val navController = NavHostFragment.findNavController(this)

        navController.navigate(R.id.to_fragment_email_login, null, null, null)
    }

    override fun showActivationThirdPartyLoginFragment() {
        val navController = NavHostFragment.findNavController(this)

        navController.navigate(R.id.to_fragment_third_party, null, null, null)
    }

    override fun showActivationSsoFragment() {
        val navController = NavHostFragment.findNavController(this)

        navController.navigate(R.id.to_fragment_sso, null, null, null)
    }

    override fun showActivationEventLoginFragment() {
        val navController = NavHostFragment.findNavController(this)

        navController.navigate(R.id.to_fragment_event_login, null, null, null)
    }

    override fun showActivationAccountLoginLandingFragment() {
        val navController = NavHostFragment.findNavController(this)

        navController.navigate(R.id.to_fragment_account_login_landing, null, null, null)
    }

    override fun showActivationUniversalLoginFragment() {
        val navController = NavHostFragment.findNavController(this)

        navController.navigate(R.id.to_fragment_universal_login, null, null, null)
    }

    override fun showActivationWithScanFragment() {
        // The scan destination receives a fresh WebViewNavDoc under the "nav_doc" argument.
        val navDocument = WebViewNavDoc()
        val args = Bundle()
        args.putSerializable("nav_doc", navDocument)
        val navController = NavHostFragment.findNavController(this)

        navController.navigate(R.id.to_fragment_activation_scan, args, null, null)
    }

    override fun showActivationListPageFragment() {
        val navController = NavHostFragment.findNavController(this)

        navController.navigate(R.id.to_fragment_activation_list, null, null, null)
    }

    override fun showEventPolicyDialog(activationCode: String, legalRequirements: java.util.ArrayList<LegalRequirement>) {

        // On acceptance, the dialog's callback returns the activation code to the presenter, which
        // continues the activation.
        val eventPolicyDialog = EventPolicyDialog.newInstance {
            presenter.onEventPolicyAccepted(activationCode)
        }

        val dialogBundle = Bundle()
        // The requirements go in the dialog arguments under "legal_requirements" rather than
        // through the factory.
        dialogBundle.putSerializable("legal_requirements", legalRequirements)

        eventPolicyDialog.arguments = dialogBundle

        eventPolicyDialog.show(childFragmentManager, "event_policy_dialog")
    }

    override fun showEventListFragment(email: String) {
        val navController = NavHostFragment.findNavController(this)

        // The email is added under "new_account" to the direction's arguments; the nav_graph is
        // then popped inclusively, so back does not return to activation.
        val navOptionsDestination = EventListFragment.eventListDirection(false)
        navOptionsDestination.arguments.putString("new_account", email)

        val rootGraphBuilder = NavOptions.Builder()
        rootGraphBuilder.setPopUpTo(R.id.nav_graph, true)
        val options = rootGraphBuilder.build()

        navController.navigate(
            navOptionsDestination.actionId,
            navOptionsDestination.arguments, options, null,
        )
    }

    override fun showDialog(title: String, message: String, positiveButtonLabel: String, negativeButtonLabel: String, additionalArg: Any?) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(title)
        builder.setMessage(message)
        // An empty label leaves out that button, so with both labels empty the dialog has no
        // buttons.
        if (positiveButtonLabel.isNotEmpty()) {
            builder.setPositiveButton(positiveButtonLabel) { _, _ ->
                presenter.onLegalPolicyRefused()
            }
        }
        if (negativeButtonLabel.isNotEmpty()) {
            builder.setNegativeButton(negativeButtonLabel) { _, _ ->
                presenter.onLegalPolicyRefused()
            }
        }
        val dialog = builder.create()
        dialog.show()
    }

    override fun showNoInternetDialog() {
        NoInternetDialog().show(childFragmentManager, "no_internet_dialog")
    }

    override fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?) {
        // A null key falls back to the generic "general.operation_failed" message key.
        val errorMessageKey = i18nKey ?: "general.operation_failed"
        VectorizedSpec.showErrorDialog(childFragmentManager, errorCode, errorMessageKey, null, null)
    }

    override fun onPolicyCheckBoxClicked() {
    }

    /**
     * Hands out the view lifecycle, which exists only between onCreateView and onDestroyView.
     */
    override fun getLifecycleOwner(): LifecycleOwner {
        return viewLifecycleOwner
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is torn down only when the fragment itself is destroyed, not when its view
        // is.
        presenter.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The check avoids an UninitializedPropertyAccessException when a subclass never assigned
        // the button.
        if (this::button.isInitialized) {
            button.setOnClickListener(null)
        }
    }
}
