/*
 * Shows a full-screen, non-cancelable lock dialog that takes a password and passes it to a
 * ShowLockPresenter, which answers through the ShowLockContract.View methods here. A password
 * reaches the presenter when the dial background is tapped or when the editor action fires on the
 * password field. Each text change spins the knob by a random multiple of 36 degrees. On failure
 * the presenter calls showError, which marks the field and flashes the blink view; on success it
 * calls dismiss, which chains a green flash and a slide-out, then restores the host window's soft
 * input mode and runs the callback. Menu items open the edit, fingerprint and reset dialogs as
 * child fragments, and the presenter can retitle those items or remove them.
 */
package com.prirero.android.lock.app.show

import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.renderscript.RenderScript
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.grainger.nssm2020.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.app.edit.EditLockDialog
import com.prirero.android.lock.app.fingerprint.FingerprintDialog
import com.prirero.android.lock.app.reset.ResetLockDialog

import java.util.Random

import o.App
import o.BlurKit
import o.ShowLockPresenter
import o.ShowLockContract
import o.DeviceUtils
import o.includeNull

/**
 * The views and menu items are bound in onCreateView and initToolbar, so none of the lateinit
 * fields below may be read before onCreateView has run.
 */
class ShowLockFragment : DialogFragment(), ShowLockContract.View {
    private lateinit var coordinator: FrameLayout
    private lateinit var toolbar: Toolbar
    private lateinit var passwordTextInputLayout: TextInputLayout
    private lateinit var passwordTextInputEditText: TextInputEditText

    private lateinit var lockDialBackground: View
    private lateinit var dial: View
    private lateinit var knob: View
    private lateinit var top: View
    private lateinit var bottom: View
    private lateinit var circle: View
    private lateinit var blink: View

    private lateinit var editCodeItem: MenuItem
    private lateinit var forgotPasswordItem: MenuItem
    private lateinit var fingerprintItem: MenuItem

    private lateinit var alert: TextView

    /**
     * Holds the last FingerprintDialog created by showFingerprintDialog, typed as
     * includeNull.write, so that hideFingerprintIfPresent can call hide on it during dismissal; it
     * stays null until one is opened.
     */
    private var fingerprintView: includeNull.write? = null
    /**
     * Written by the presenter through showFingerprintDialogOnResume and read at the end of
     * onResume.
     */
    private var showFingerprintDialogOnResume = false

    /**
     * Knob angle in degrees at the end of the last spin; it starts at 0, only moves by multiples
     * of STEP_DEGREES, and is never reduced modulo 360.
     */
    private var fromDegrees = 0
    /**
     * True from a spin's start callback until its end callback; while it is true, spinCircle
     * ignores further text changes.
     */
    private var isSpinning = false

    /**
     * Soft input mode the host window had before this fragment changed it; it is saved in
     * onCreateView and put back during dismissal.
     */
    private var currentSoftInputMode = 0

    private var presenter: ShowLockContract.Presenter? = null

    /**
     * Every text change starts a knob spin unless one is already running, including changes made
     * by setText.
     */
    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            spinCircle()
        }
        override fun afterTextChanged(editable: Editable) {}
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    }

    companion object {
        private const val TOOL_BAR = "tool_bar"
        private const val BACKGROUND_COLOR = "background_color"
        private const val MIN_RAND = 1
        private const val MAX_RAND = 10
        /**
         * Ten steps of 36 degrees make one full turn, so the largest spin is exactly 360 degrees.
         */
        private const val STEP_DEGREES = 36
        private const val BLUR_DOWNSCALE_FACTOR = 0.3f
        private const val BLUR_RADIUS = 25

        @JvmStatic
        fun newInstance(): ShowLockFragment {
            return ShowLockFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment needs setStyle before its dialog is built, which is why it runs here and
        // not in onCreateView.
        setDialogFullScreen()

        // A presenter kept from an earlier call is reused instead of replaced.
        if (presenter == null) {
            presenter = ShowLockPresenter(this)
        }
    }

    private fun setDialogFullScreen() {
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_show_lock, container, true)
        coordinator = view.findViewById(R.id.coordinator)
        toolbar = view.findViewById(R.id.header_layout)
        alert = view.findViewById(R.id.alert)
        passwordTextInputLayout = view.findViewById(R.id.passwordTextInputLayout)
        passwordTextInputEditText = view.findViewById(R.id.password)
        lockDialBackground = view.findViewById(R.id.dialBackground)
        dial = view.findViewById(R.id.dial)
        knob = view.findViewById(R.id.knob)
        top = view.findViewById(R.id.top)
        bottom = view.findViewById(R.id.bottom)
        circle = view.findViewById(R.id.lockCircle)
        blink = view.findViewById(R.id.blink)

        initToolbar()
        initListeners()
        setLockCircleImages()
        // The mode must be saved before setSoftKeyboardInputMode overwrites it; in the other
        // order, dismiss would restore this screen's own mode instead of the host's.
        saveCurrentSoftKeyboardInputMode()
        setSoftKeyboardInputMode()

        // Back presses and outside touches no longer close the dialog, so it closes only through
        // the dismiss flow.
        isCancelable = false

        return view
    }

    private fun initBlurredBackground() {
        try {
            val activity = App.instance

            if (BlurKit.instance == null) {
                BlurKit.instance = BlurKit().apply { renderScript = RenderScript.create(activity) }
            }

            val blurKit = BlurKit.instance ?: throw RuntimeException("BlurKit not initialized!")
            val blurredBitmap = blurKit.blur(requireActivity().findViewById(R.id.main_constraint_layout))

            coordinator.background = BitmapDrawable(resources, blurredBitmap)
        } catch (e: IllegalArgumentException) {
            coordinator.background = ColorDrawable(Color.GRAY)
        }
    }

    /**
     * Both images are decoded and wrapped in circular drawables, so the dial and knob are drawn
     * cropped to a circle.
     */
    private fun setLockCircleImages() {
        val dialBitmap = BitmapFactory.decodeResource(resources, R.drawable.dial)
        val dialCircularBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, dialBitmap)
        dialCircularBitmapDrawable.setCircular(true)
        dial.background = dialCircularBitmapDrawable

        val knobBitmap = BitmapFactory.decodeResource(resources, R.drawable.knob)
        val knobCircularBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, knobBitmap)
        knobCircularBitmapDrawable.setCircular(true)
        knob.background = knobCircularBitmapDrawable
    }

    private fun initToolbar() {
        // The menu is cleared first so that inflating does not add a second set of lock items if
        // the view is created again.
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.lock_menu)

        // The item references are taken before any removal; fingerprintItem stays set even when
        // its item is removed just below.
        editCodeItem = toolbar.menu.findItem(R.id.edit_menu)
        forgotPasswordItem = toolbar.menu.findItem(R.id.forgotten_password_menu)
        fingerprintItem = toolbar.menu.findItem(R.id.fingerprint_menu)

        if (!DeviceUtils.hasFingerprintHardware(requireContext())) {
            toolbar.menu.removeItem(R.id.fingerprint_menu)
        }

        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.edit_menu -> showEditDialog()
                R.id.fingerprint_menu -> showFingerprintDialog()
                R.id.forgotten_password_menu -> showForgottenPasswordDialog()
            }
            // Returning false for every item means no click is reported as consumed.
            return@setOnMenuItemClickListener false
        }
    }

    private fun initListeners() {
        // Tapping the dial background submits whatever text the field holds, an empty string
        // included.
        lockDialBackground.setOnClickListener {
            val password = passwordTextInputEditText.text.toString()
            presenter?.onPasswordEntered(password)
        }

        passwordTextInputEditText.setOnEditorActionListener { _, actionId, event ->
            val enterKeycode = 66

            // event can be null for editor actions, hence the safe call; a match on either the key
            // code or the action id submits the current text.
            if ((event?.keyCode == enterKeycode) || (actionId == 6)) {
                val password = passwordTextInputEditText.text.toString()
                presenter?.onPasswordEntered(password)
            }

            // Returning false leaves the framework's default handling of the action in place.
            return@setOnEditorActionListener false
        }

        passwordTextInputEditText.addTextChangedListener(textWatcher)

        // Losing focus hides the keyboard; onStart moves focus to the coordinator, which triggers
        // this when the field held focus.
        passwordTextInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                dismissSoftKeyboard()
            }
        }
    }

    private fun saveCurrentSoftKeyboardInputMode() {
        currentSoftInputMode = requireActivity().window.attributes.softInputMode
    }

    private fun setSoftKeyboardInputMode() {
        // Pan mode keeps the layout from resizing when the keyboard opens, and the keyboard starts
        // hidden.
        requireActivity().window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * App Lifecycle
     */

    override fun onStart() {
        super.onStart()

        // Focus moves to the coordinator before the field is cleared. Because the text watcher is
        // already attached, the clear also reaches spinCircle.
        requestFocus()
        clearPasswordField()
    }

    private fun requestFocus() {
        coordinator.requestFocus()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()

        // All three presenter callbacks run on every resume, in this order, not only the first
        // time the view appears.
        presenter?.onViewCreated()

        presenter?.onStart()
        presenter?.onResume()

        // This check comes after the presenter calls, so a flag set during them applies on this
        // same resume. The flag is not reset here, and the displayed-dialog check prevents a
        // second copy.
        if (showFingerprintDialogOnResume) {
            showFingerprintDialog()
        }

        // The circle and bottom animations start from the top animation's start callback, so all
        // three move in together.
        slideInTopWithBottom()
        dismissSoftKeyboard()
    }

    /**
     * Spin animations
     */

    private fun slideInTopWithBottom() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_down)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                slideInLockCircle()
                slideInBottom()
            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        top.startAnimation(anim)
    }

    private fun slideInLockCircle() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.grow_in_and_center)
        circle.startAnimation(anim)
    }

    private fun slideInBottom() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_up)
        bottom.startAnimation(anim)
    }

    private fun spinCircle() {
        if (!isSpinning) {
            val rand = Random()
            // nextInt(MAX_RAND) gives 0..9, so step runs from 1 to 10. Example: fromDegrees 72 with
            // step 3 clockwise gives 72 + 3 * 36 = 180.
            val step = rand.nextInt(MAX_RAND) + MIN_RAND
            //Clockwise?
            val toDegrees = if (rand.nextBoolean()) {
                fromDegrees + STEP_DEGREES * step
            } else {
                fromDegrees - STEP_DEGREES * step
            }
            // The pivot is the knob's own center. Because fillAfter is set, the knob stays at
            // toDegrees after the 500 ms spin, so the next spin starts where this one stopped.
            val spin = RotateAnimation(fromDegrees.toFloat(), toDegrees.toFloat(), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            spin.duration = 500

            spin.interpolator = AccelerateDecelerateInterpolator()
            spin.fillAfter = true
            spin.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // The flag is raised when the animation actually begins, not when
                    // startAnimation is called, so the guard only blocks calls made after that
                    // point.
                    isSpinning = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    isSpinning = false
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })

            // fromDegrees moves to the target before the animation runs, which keeps it equal to
            // the angle fillAfter leaves the knob at.
            fromDegrees = toDegrees
            knob.startAnimation(spin)
        }
    }

    /**
     * Dismiss flow
     */

    override fun dismiss(callback: ShowLockContract.DismissCallback) {
        // The activity is captured when dismissal starts. If it is gone by the end of the
        // animations, nothing runs and the callback is never invoked. The cast throws if the host
        // is not a PrireRoActivity.
        val activity: PrireRoActivity? = super.getActivity() as PrireRoActivity?

        blinkGreenOneTime {
            // The slide-out waits for the green flash to end, and the cleanup below waits for the
            // slide-out to end.
            slideOutTopWithBottom {
                if (activity != null) {
                    // The host window gets its saved mode back before this fragment is dismissed
                    // and before the callback runs.
                    restoreSoftInputMode(activity)
                    hideFingerprintIfPresent()
                    hideKeyboard()
                    activity.applyDefaultStatusBarColor()
                    this@ShowLockFragment.dismiss()
                    callback.onDismissed(activity)
                }
            }
        }
    }

    private fun restoreSoftInputMode(prireRoActivity: PrireRoActivity) {
        prireRoActivity.window.setSoftInputMode(currentSoftInputMode)
    }


    private fun blinkGreenOneTime(onEnd: () -> Unit) {
        blink.background = ResourcesCompat.getDrawable(resources, R.drawable.circle, null)
        // Unlike blinkRedThreeTimes, this sets the blink view's shape and tint itself before
        // flashing.
        blink.backgroundTintList = ColorStateList.valueOf(0xFF4CD964.toInt())
        blink.visibility = View.VISIBLE

        val anim = AnimationUtils.loadAnimation(context, R.anim.flash_once)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // The blink view is hidden before onEnd, so it is already gone while the slide-out
                // in dismiss runs.
                blink.visibility = View.GONE
                onEnd()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        blink.startAnimation(anim)
    }

    private fun slideOutTopWithBottom(onEnd: () -> Unit) {
        val anim = AnimationUtils.loadAnimation(context, R.anim.slide_out_up)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                slideOutLockCircle()
                slideOutBottom()
            }

            override fun onAnimationEnd(animation: Animation) {
                // Only the top animation's end is awaited, and the circle and bottom are hidden at
                // the same moment.
                top.visibility = View.GONE
                bottom.visibility = View.GONE
                circle.visibility = View.GONE

                onEnd()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        top.startAnimation(anim)
    }

    private fun slideOutLockCircle() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.grow_out)
        circle.startAnimation(anim)
    }

    private fun slideOutBottom() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.slide_out_down)
        bottom.startAnimation(anim)
    }

    /**
     * Unlock failure response
     */

    override fun showError(errorMessage: String) {
        // The error text stays shown until clearError is called; each call also replays the red
        // flash.
        this.passwordTextInputLayout.setErrorEnabled(true)
        this.passwordTextInputLayout.setError(errorMessage)

        blinkRedThreeTimes()
    }

    override fun clearError() {
        this.passwordTextInputLayout.setErrorEnabled(false)
        this.passwordTextInputLayout.setError("")
    }

    private fun blinkRedThreeTimes() {
        // This keeps whatever background and tint the blink view has at the time, whether from the
        // layout or from an earlier blinkGreenOneTime call.
        blink.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(context, R.anim.flash_three)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                blink.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        blink.startAnimation(anim)
    }

    /**
     * Fingerprint
     */

    override fun showFingerprintDialogOnResume(showDialogOnResume: Boolean) {
        showFingerprintDialogOnResume = showDialogOnResume
    }

    override fun disableFingerprintAuth() {
        // Menu.removeItem does nothing when the item is already gone, as happens after initToolbar
        // on devices without fingerprint hardware.
        toolbar.menu.removeItem(R.id.fingerprint_menu)
    }

    /**
     * Password reset
     */

    override fun disableRecoverPassword() {
        toolbar.menu.removeItem(R.id.forgotten_password_menu)
    }

    private fun hideKeyboard() {
        DeviceUtils.hideKeyboard(activity, view)
    }

    override fun showToastMessage(message: String) {
        // The toast is only shown while a view exists. Posting defers it to the view's message
        // queue, so it runs on the UI thread.
        if (view != null) {
            requireView().post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
        }
    }

    override fun showAlertText(text: String) {
        // Nothing in this class hides the alert again once it has been shown.
        alert.visibility = View.VISIBLE
        alert.text = text
    }

    override fun showForgotPasswordText(text: String) {
        // These title setters use references stored by initToolbar, so the presenter must call
        // them only after onCreateView.
        forgotPasswordItem.title = text
    }

    override fun showFingerprintText(text: String) {
        fingerprintItem.title = text
    }

    override fun showPasswordHint(text: String) {
        passwordTextInputLayout.hint = text
    }

    override fun showEditCodeText(text: String) {
        editCodeItem.title = text
    }

    override fun hidePasswordField() {
        passwordTextInputLayout.visibility = View.GONE
    }

    override fun disableTouchListener() {
        // After this, only the editor action on the password field can submit a password.
        lockDialBackground.setOnClickListener(null)
    }

    override fun setToolbarMenuResetMode() {
        // Only the forgotten password item is left in the menu.
        toolbar.menu.removeItem(R.id.fingerprint_menu)
        toolbar.menu.removeItem(R.id.edit_menu)
    }

    /**
     * Dialogs
     */

    fun sendResetEmailTap() {
        // This is a public hook for callers outside this class; it forwards to the presenter's
        // forgot-password handler with false as the argument.
        presenter?.onForgotPasswordRequested(false)
    }

    private fun showForgottenPasswordDialog() {
        DeviceUtils.hideKeyboard(activity, view)

        // Shown through the child fragment manager, so the dialog is tied to this fragment's
        // lifecycle.
        ResetLockDialog.newInstance().show(childFragmentManager, "app_lock_forgotten_dialog")
    }

    private fun showFingerprintDialog() {
        // Only one fingerprint dialog opens at a time, judged by a child fragment tagged
        // fingerprint_dialog; both the menu item and the resume flag come through here.
        if (!isFingerprintDialogDisplayed()) {
            DeviceUtils.hideKeyboard(activity, view)
            fingerprintView = FingerprintDialog.newInstance()
            (fingerprintView as FingerprintDialog).show(childFragmentManager)
        }
    }

    private fun isFingerprintDialogDisplayed(): Boolean {
        return childFragmentManager.findFragmentByTag("fingerprint_dialog") != null
    }

    private fun hideFingerprintIfPresent() {
        fingerprintView?.hide()
    }

    private fun showEditDialog() {
        DeviceUtils.hideKeyboard(activity, view)

        val dialog = EditLockDialog.newInstance()
        // When the edit dialog closes, the presenter's onStart runs again on this screen.
        dialog.setOnDismissListener {
            presenter?.onStart()
        }
        dialog.show(childFragmentManager, "app_lock_settings")
    }

    private fun clearPasswordField() {
        passwordTextInputEditText.setText("")
    }

    private fun dismissSoftKeyboard() {
        DeviceUtils.hideKeyboard(activity, view)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The listeners are dropped so the views stop calling into this fragment and its presenter
        // once its view is destroyed.
        lockDialBackground.setOnClickListener(null)
        passwordTextInputEditText.setOnEditorActionListener(null)
        // The watcher is removed before setText(null); otherwise, clearing the field would start a
        // knob spin on a view that is being torn down.
        passwordTextInputEditText.removeTextChangedListener(textWatcher)
        passwordTextInputEditText.onFocusChangeListener = null
        passwordTextInputEditText.setText(null)
    }
}
