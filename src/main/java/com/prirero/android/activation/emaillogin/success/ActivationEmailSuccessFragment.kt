/*
 * Shows the screen after an activation email has been sent, in one of two layouts chosen by the
 * showPinLayout flag: a PIN-entry layout with digit boxes, or a plain layout with an open-email
 * button. The presenter is created and started in onCreate, so any showPinLayout() call it makes
 * then takes effect before onCreateView inflates. presenter.loadData() then fills the texts
 * through the display callbacks. Typed digits go from DigitLayoutView through onDigitsComplete to
 * the presenter, which replies with invalid-code, clear-field, countdown or error-dialog calls.
 * The resend countdown runs as a coroutine in AppScopes.mainScope, and onDestroyView cancels it
 * and drops the digit view.
 */
package com.prirero.android.activation.emaillogin.success

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.grainger.nssm2020.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o.ActivationEmailContract
import o.AppScopes
import o.DigitContract
import o.DigitLayoutView
import o.VectorizedSpec
import o.DeviceUtils
import o.PinContract
import o.SchemeConfig
import o.ActivationEmailPinPresenter

class ActivationEmailSuccessFragment : ActivationPageFragment(), PinContract.PinView, DigitContract.DigitViewListener {


    private lateinit var presenter: ActivationEmailContract.Presenter

    private lateinit var questionTextView: TextView
    private lateinit var resendTextView: TextView
    /**
     * Must be set before onCreateView. Only one layout's lateinit fields get assigned:
     * questionTextView in the plain layout, and invalidPinTextView and openEmailLabel in the PIN
     * layout. Touching a field from the other branch throws UninitializedPropertyAccessException.
     */
    private var showPinLayout: Boolean = false
    private var digitView: DigitLayoutView? = null
    private lateinit var invalidPinTextView: TextView
    private lateinit var openEmailLabel: TextView
    private var countdownJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter receives the scheme, the fragment arguments and this fragment as its view.
        // start() runs before any view exists, so at this point only state such as showPinLayout
        // can be changed safely.
        presenter = ActivationEmailPinPresenter(
                SchemeConfig.getInstance().scheme(),
                arguments,
                this)
        presenter.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View

        if (showPinLayout) {
            view = inflater.inflate(R.layout.fragment_email_activation_success_pin, null)
            invalidPinTextView = view.findViewById(R.id.invalidPin)
            val digitPlaceholder = view.findViewById<ViewGroup>(R.id.digit_placeholder)
            digitView = DigitLayoutView(requireActivity(), this)
            openEmailLabel = view.findViewById(R.id.openEmailLabel)
            digitPlaceholder.addView(digitView?.digitLayout)
        } else {
            view = inflater.inflate(R.layout.fragment_email_activation_success, null)
            questionTextView = view.findViewById(R.id.question)
            button = view.findViewById(R.id.openEmailButton)
        }

        titleTextView = view.findViewById(R.id.title)
        descriptionTextView = view.findViewById(R.id.description)
        progressBar = view.findViewById(R.id.progressBar)

        resendTextView = view.findViewById(R.id.resend)
        // Called only after every view is looked up, because the display callbacks it triggers
        // write straight into those fields.
        presenter.loadData()

        return view
    }

    override fun showPinLayout() {
        showPinLayout = true
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the listeners are set again each time. Both layouts route their
        // open-email control to the same presenter method.
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // The hidden text field receives the keystrokes for all digit boxes, so it gets focus and
        // the keyboard is shown for it.
        if (showPinLayout) {
            digitView?.let { digitView ->
                val hiddenDigit = digitView.binding.hiddenDigitText
                hiddenDigit.requestFocus()
                DeviceUtils.showKeyboardDelayed(hiddenDigit.context, hiddenDigit)
            }
        }
    }

    private fun initListeners() {
        if (showPinLayout) {
            openEmailLabel.setOnClickListener { view ->
                presenter.onOpenEmailClicked()
            }
        } else {
            this.button.setOnClickListener { view ->
                presenter.onOpenEmailClicked()
            }
        }

        resendTextView.setOnClickListener {
            presenter.onResendClicked()
        }
    }

    override fun displayQuestionText(question: String) {
        questionTextView.text = question
    }

    override fun displayOpenEmailText(open: String?) {
        if (showPinLayout) {
            openEmailLabel.text = open
            openEmailLabel.setTextColor(buttonBackgroundColor)
        } else {
            this.button.text = open
            this.button.setBackgroundColor(buttonBackgroundColor)
            this.button.setTextColor(buttonFontTextColor)
        }
    }

    override fun displayResendText(resend: String?) {
        resendTextView.text = resend
        resendTextView.setTextColor(buttonBackgroundColor)
    }

    override fun showResendText() {
        resendTextView.visibility = View.VISIBLE
    }

    override fun hideResendText() {
        resendTextView.visibility = View.GONE
    }

    override fun openEmailApp() {
        try {
            // Builds a launcher-style intent for the email app category. NEW_TASK opens that app
            // in its own task. If no activity matches, startActivity throws
            // ActivityNotFoundException, which is caught here and reported with a toast.
            val intent: Intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(requireActivity(), "Default email app not found", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDigitsComplete(digits: CharSequence) {
        presenter.onDigitsComplete(digits)
    }

    override fun onDigitsChange(digits: CharSequence) {
        // Any edit clears the error state, so the red boxes disappear as soon as the user starts
        // retyping.
        hideInvalidCodeLayout()
    }

    override fun showInvalidCodeLayout() {
        // One error drawable is loaded and applied to every digit box.
        invalidPinTextView.visibility = View.VISIBLE
        digitView?.let { digitView ->
            val errorBox = digitView.context.getDrawable(R.drawable.digit_box_error)
            val digitFields = digitView.digitFields
            digitFields.forEach { digit ->
                digit.background = errorBox
            }
        }
    }

    fun hideInvalidCodeLayout() {
        // INVISIBLE rather than GONE keeps the message's space, so the layout does not jump when
        // the error toggles.
        invalidPinTextView.visibility = View.INVISIBLE
        digitView?.let { digitView ->
            val digitBox = digitView.context.getDrawable(R.drawable.digit_box)
            val digitFields = digitView.digitFields
            digitFields.forEach { digit ->
                digit.background = digitBox
            }
        }
    }

    override fun startResendCountDown(label: String?, countDownStartSecond: Int) {
        // Example with countDownStartSecond 3: after 1 s the label reads "(00:02)", then
        // "(00:01)", then "(00:00)", at which point the text becomes clickable again and the
        // presenter is told. A start value of 0 or less skips the loop, so onCountdownFinished is
        // never called. The text is first updated only after one second has passed.
        countdownJob = AppScopes.mainScope.launch {
            var countdown = countDownStartSecond
            while (countdown > 0) {
                delay(1000)
                countdown--
                resendTextView.isClickable = false;
                resendTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.status_maybe));
                resendTextView.text = label + " (" + DateUtils.formatElapsedTime(countdown.toLong()) + ")";
                if (countdown == 0) {
                    resendTextView.isClickable = true;
                    presenter.onCountdownFinished()
                }
            }
        }
    }

    override fun displayInvalidCodeText(invalidMessage: String) {
        invalidPinTextView.text = invalidMessage
    }

    override fun clearPinFields(millisBeforeExecution: Long) {
        //timeout to clear code
        Handler().postDelayed({
            // digitView is null once the view is destroyed, so a clear that fires late does
            // nothing. The hidden field is emptied as well, so the next entry starts from no
            // digits.
            digitView?.let { digitView ->
                val digits = digitView.digitFields
                digits.forEach { digit ->
                    digit.setText("")
                }
                digitView.binding.hiddenDigitText.setText("")
            }
        }, millisBeforeExecution)
    }

    override fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?) {

        // These defaults apply to any code not listed. For example, 412 gives 1151 with
        // manifest_incompatibility, while 403 falls through to 1154.
        var dialogCode: Int = 1154
        var dialogMessage: String = "instantiation.activation_assistance"

        when (errorCode) {
            405, 412 -> {
                dialogCode = 1151
                dialogMessage = "instantiation.manifest_incompatibility"
            }

            504 -> {
                dialogCode = 1156
                dialogMessage = "instantiation.activation_assistance"
            }

            502 -> {
                dialogCode = 1157
                dialogMessage = "instantiation.activation_assistance"
            }

            500 -> {
                dialogCode = 1158
                dialogMessage = "instantiation.activation_assistance"
            }

            400 -> {
                dialogCode = 1150
                dialogMessage = "instantiation.invalid_activation_code"
            }

            401 -> {
                dialogCode = 1152
                dialogMessage = "instantiation.invalid_activation_code"
            }
        }

        val fm = childFragmentManager
        // Showing the dialog through childFragmentManager ties it to this fragment's lifecycle.
        VectorizedSpec.showErrorDialog(fm, dialogCode, dialogMessage, null, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the job stops the coroutine from writing to the resend text of a destroyed
        // view, and clearing digitView makes pending clears do nothing.
        digitView = null
        countdownJob?.cancel()
        countdownJob = null
    }
}
