/*
 * A full-screen dialog that locks the active event until the user enters a password or passes the
 * fingerprint check, over a blurred theme background. The fragment is the view half of an
 * EventShowLockContract pair: it passes entered passwords and resume-time setup to the presenter,
 * and the presenter calls back through hideView, showError, showEventList, disableFingerprintAuth
 * and showFingerprintDialogOnResume. onCreateView binds views and switches the activity window's
 * soft-input mode, and hideView puts that mode back before dismissing. From onStart to onStop a
 * layout listener keeps the host's action bar hidden. onStart also dismisses a fixed set of other
 * tagged dialogs so the lock stays on top.
 */
package com.prirero.android.lock.event.show

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.renderscript.RenderScript
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment

import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.grainger.nssm2020.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.lock.event.fingerprint.FingerprintDialog
import com.prirero.android.lock.event.view.LockBottomSheet

import o.AppComponents
import o.BlurKit
import o.BlurTransformation
import o.GlideImageLoader as ImageLoader
import o.App
import o.EventLockManager
import o.DeviceUtils
import o.EventShowLockContract
import o.EventLockPresenter

class ShowLockFragment : DialogFragment(), EventShowLockContract.View {

    /**
     * Built in onCreate, so every view callback that calls it relies on onCreate having run first.
     */
    private lateinit var presenter: EventShowLockContract.Presenter

    /**
     * Every lateinit view below is bound in onCreateView, and reading one before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var blurredBackground: ImageView
    private lateinit var eventImage: ImageView
    private lateinit var eventName: TextView
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var passwordTextInputLayout: TextInputLayout
    private lateinit var passwordTextInputEditText: TextInputEditText
    private lateinit var okButton: FloatingActionButton
    private lateinit var bottom: RelativeLayout
    private lateinit var forgotPasswordItem: MenuItem
    private lateinit var fingerprintItem: MenuItem
    private lateinit var eventListItem: MenuItem

    /**
     * Set each time showFingerprintDialog shows a new dialog and never cleared here.
     */
    private var fingerprintView: FingerprintDialog? = null

    /**
     * Holds the activity's soft-input mode from before this dialog changed it. It stays 0 until
     * onCreateView runs, and hideView writes it back to the window.
     */
    private var currentSoftInputMode: Int = 0

    /**
     * Nullable because the host activity's layout may not contain R.id.main_toolbar.
     */
    private var mainToolbarView: View? = null
    private var hideMainToolbarListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Set by the presenter through showFingerprintDialogOnResume and read in onResume.
     */
    private var showFingerprintDialogOnResume: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogFullScreen()
        // The presenter is given the repository's active event at creation time. A later change of
        // active event does not reach it.
        presenter = EventLockPresenter(EventLockManager, AppComponents.repository.activeEvent, this)
    }

    private fun setDialogFullScreen() {
        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            R.style.Theme_PrireRo_Fullscreen
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // With attachToRoot set to true, inflate returns the container when one is given, and the
        // findViewById calls below search inside it.
        val dialogLayout = inflater.inflate(R.layout.fragment_show_lock, container, true)

        blurredBackground = dialogLayout.findViewById(R.id.blurred_view)
        toolbar = dialogLayout.findViewById(R.id.header_layout)
        eventImage = dialogLayout.findViewById(R.id.event_icon)
        eventName = dialogLayout.findViewById(R.id.event_name)
        title = dialogLayout.findViewById(R.id.lock_title)
        subtitle = dialogLayout.findViewById(R.id.lock_description)
        passwordTextInputLayout = dialogLayout.findViewById(R.id.passwordTextInputLayout)
        passwordTextInputEditText = dialogLayout.findViewById(R.id.password)
        okButton = dialogLayout.findViewById(R.id.ok_button)
        bottom = dialogLayout.findViewById(R.id.bottom_sheet)
        mainToolbarView = requireActivity().findViewById(R.id.main_toolbar)

        // The order matters: initValues sets titles on menu items that initToolbar looks up, so
        // initToolbar must run first.
        initBlurredBackground()
        initToolbar()
        initListeners()
        initValues()
        saveCurrentSoftKeyboardInputMode()
        setSoftKeyboardInputMode()

        return dialogLayout
    }

    private fun initBlurredBackground() {
        // The fallback colour is read before the try so the catch block can use it. It comes from
        // the navigation_bar section of the default theme.
        val color = ThemeHelper.instanceSync.theme.default[NAVIGATION_BAR][BACKGROUND_COLOR].asText()

        try {
            val prireRoApp = App.instance
            // BlurKit and its RenderScript are created once, on first use, and kept in the static
            // instance for later dialogs.
            if (BlurKit.instance == null) {
                val holder = BlurKit()
                BlurKit.instance = holder
                holder.renderScript = RenderScript.create(prireRoApp)
            }

            val backgroundPath = if (App.instance.isTablet) {
                "file:///android_asset/theme/background_tablet.png"
            } else {
                "file:///android_asset/theme/background_phone.png"
            }

            // The blur is applied as a Glide transformation, so loading and blurring both happen
            // inside Glide's request.
            Glide.with(requireContext())
                .asDrawable()
                .load(Uri.parse(backgroundPath))
                .transform(BlurTransformation(requireContext()))
                .into(blurredBackground)
        } catch (e: IllegalArgumentException) {
            // Only an IllegalArgumentException from the block above selects the plain colour.
            // Other exceptions propagate.
            blurredBackground.background = ColorDrawable(Color.parseColor(color))
        }
    }

    private fun initToolbar() {
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.menu_lock)

        // Both items are looked up before the fingerprint item may be removed, so fingerprintItem
        // still holds a reference and initValues can set its title on devices without the
        // hardware.
        forgotPasswordItem = toolbar.menu.findItem(R.id.forgotten_password_menu)
        fingerprintItem = toolbar.menu.findItem(R.id.fingerprint_menu)

        if (!DeviceUtils.hasFingerprintHardware(requireContext())) {
            toolbar.menu.removeItem(R.id.fingerprint_menu)
        }

        eventListItem = toolbar.menu.findItem(R.id.events_list_menu)

        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.forgotten_password_menu -> {
                    showForgottenPasswordDialog()
                }
                R.id.events_list_menu -> {
                    showEventList()
                }
                R.id.fingerprint_menu -> {
                    showFingerprintDialog()
                }
            }
            // Returning false reports the click as not handled, whichever item was chosen.
            false
        }
    }

    private fun initListeners() {
        okButton.setOnClickListener {
            val password = passwordTextInputEditText.text.toString()
            presenter.onPasswordEntered(password)
        }

        // A hardware or IME key event arrives with a non-null event, and then ENTER or the DONE
        // action submits. Soft keyboards often send only the action with a null event, and then
        // only DONE submits. Returning false leaves the event unconsumed.
        passwordTextInputEditText.setOnEditorActionListener { _, actionId, event ->
            if (event != null) {
                if ((event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE)) {
                    val password = passwordTextInputEditText.text.toString()
                    presenter.onPasswordEntered(password)
                }
            } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                val password = passwordTextInputEditText.text.toString()
                presenter.onPasswordEntered(password)
            }
            false
        }

        // Hides the keyboard as soon as the password field loses focus.
        passwordTextInputEditText.setOnFocusChangeListener { _, focused ->
            if (!focused) {
                hideKeyboard()
            }
        }
    }

    private fun initValues() {
        val event = AppComponents.repository.activeEvent
        val translations = AppComponents.translator

        // A null image URL is passed on as an empty string.
        setEventImage(event.imgUrl.orEmpty())
        eventName.text = event.eventName
        title.text = translations.translate(LOCK_TITLE_TEXT)
        subtitle.text = translations.translate(LOCK_SUBTITLE_TEXT)

        // The menu titles and the password hint are all resolved through the translator using the
        // key constants in the companion object.
        eventListItem.title = translations.translate(EVENT_LIST_TEXT)
        forgotPasswordItem.title = translations.translate(FORGOT_PASSWORD_TEXT)
        fingerprintItem.title = translations.translate(FINGERPRINT_TEXT)
        passwordTextInputLayout.hint = translations.translate(PASSWORD_HINT_TEXT)
    }

    private fun saveCurrentSoftKeyboardInputMode() {
        // Must run before setSoftKeyboardInputMode changes the window, or the saved value would
        // already be the lock's own mode.
        currentSoftInputMode = requireActivity().window.attributes.softInputMode
    }

    private fun setSoftKeyboardInputMode() {
        currentSoftInputMode = requireActivity().window.attributes.softInputMode
        // ADJUST_RESIZE lets the layout shrink above the keyboard, and STATE_ALWAYS_HIDDEN keeps
        // the keyboard closed when the window gains focus.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
    }

    private fun setEventImage(logoUrl: String) {
        ImageLoader.AudioAttributesCompatParcelizer(logoUrl, eventImage, null)
    }

    override fun onStart() {
        super.onStart()

        // Paired with removeHideMainToolbarListener in onStop, so the listener is only registered
        // while the fragment is started.
        addHideMainToolbarListener()
        dismissUnwantedDialogs()
    }

    private fun addHideMainToolbarListener() {
        if (mainToolbarView != null) {
            // Global layout callbacks fire on every layout pass, so the action bar is hidden again
            // each time the main toolbar becomes visible while the lock is showing.
            hideMainToolbarListener = ViewTreeObserver.OnGlobalLayoutListener {
                if (mainToolbarView!!.visibility == View.VISIBLE) {
                    hideToolbar()
                }
            }

            mainToolbarView?.viewTreeObserver?.addOnGlobalLayoutListener(hideMainToolbarListener)
        }
    }

    /**
     * Each helper looks up a fragment by tag in the fragment manager and dismisses it when one is
     * found. The first two use dismissAllowingStateLoss, and the rest use dismiss.
     */
    private fun dismissUnwantedDialogs() {
        dismissAlertDialogIfPresent()
        dismissRemoveInstalledEventDialogIfPresent()
        dismissPdfAnnotationEditorIfPresent()
        dismissEditLockDialogIfPresent()
        dismissWarningPhotoDialogFilterIfPresent()
        dismissEventPolicyDialogIfPresent()
        dismissScannerBottomSheetIfPresent()
        dismissFullVideoFeedDialogIfPresent()
    }

    /**
     * The cast throws ClassCastException if a fragment under this tag is not a DialogFragment, and
     * the same holds for the helpers below.
     */
    private fun dismissAlertDialogIfPresent() {
        val existing = parentFragmentManager.findFragmentByTag("alert_dialog")
        if (existing != null) {
            (existing as DialogFragment).dismissAllowingStateLoss()
        }
    }

    private fun dismissRemoveInstalledEventDialogIfPresent() {
        val existing =
            parentFragmentManager.findFragmentByTag("remove_installed_event_dialog")
        if (existing != null) {
            (existing as DialogFragment).dismissAllowingStateLoss()
        }
    }

    private fun dismissPdfAnnotationEditorIfPresent() {
        val existing = parentFragmentManager.findFragmentByTag("PSPDFKit.AnnotationEditor")
        if (existing != null) {
            (existing as DialogFragment).dismiss()
        }
    }

    private fun dismissEditLockDialogIfPresent() {
        val existing = parentFragmentManager.findFragmentByTag("event_lock_settings")
        if (existing != null) {
            (existing as DialogFragment).dismiss()
        }
    }

    private fun dismissWarningPhotoDialogFilterIfPresent() {
        val existing = parentFragmentManager.findFragmentByTag("warning_photo_dialog")
        if (existing != null) {
            (existing as DialogFragment).dismiss()
        }
    }

    private fun dismissScannerBottomSheetIfPresent() {
        // Uses the fragmentManager property with !!, so this throws if the fragment is not
        // attached to a manager.
        val existing = fragmentManager!!.findFragmentByTag("ScannerDialogBottomSheet")
        if (existing != null) {
            (existing as LockBottomSheet).dismiss()
        }
    }

    private fun dismissEventPolicyDialogIfPresent() {
        val existing = parentFragmentManager.findFragmentByTag("event_policy_dialog")
        if (existing != null) {
            (existing as DialogFragment).dismiss()
        }
    }

    private fun dismissFullVideoFeedDialogIfPresent() {
        val existing = parentFragmentManager.findFragmentByTag("FeedExpandedVideoDialog")
        if (existing != null) {
            (existing as DialogFragment).dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is checked after the two presenter calls, so a value the presenter sets
        // synchronously during them applies to this resume.
        slideInBottomAndScaleUpFab()
        presenter.setUpFingerprint()
        presenter.loadLeftAttempts()

        if (showFingerprintDialogOnResume) {
            showFingerprintDialog()
        }
    }

    override fun onStop() {
        super.onStop()
        removeHideMainToolbarListener()
    }

    private fun removeHideMainToolbarListener() {
        // Nothing is registered when onStart found no main toolbar, so both null checks guard that
        // case.
        if (hideMainToolbarListener != null) {
            if (mainToolbarView != null) {
                mainToolbarView?.viewTreeObserver?.removeOnGlobalLayoutListener(hideMainToolbarListener)
            }
        }
    }

    private fun slideInBottomAndScaleUpFab() {
        val bottomTopAnim = AnimationUtils.loadAnimation(requireActivity(), R.anim.slide_in_from_bottom)
        // The FAB is hidden while the bottom panel slides in and is only revealed by the scale-up
        // animation that starts when the slide ends.
        bottomTopAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                okButton.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animation?) {
                scaleUpFab()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        bottom.startAnimation(bottomTopAnim)
    }

    private fun scaleUpFab() {
        val scaleAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.scale_up)
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // The button is made visible at the start of the scale animation so it grows into
                // view rather than popping in afterwards.
                okButton.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {

            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        okButton.startAnimation(scaleAnimation)
    }

    /**
     * Input mode and keyboard are restored before dismiss, while the activity is still reachable.
     * If the host is not a PrireRoActivity, nothing happens, including the dismiss.
     */
    override fun hideView() {
        (activity as PrireRoActivity?)?.let {
            restoreSoftInputMode(it)
            hideKeyboard()
            it.applyDefaultStatusBarColor()
            dismiss()
        }
    }

    private fun restoreSoftInputMode(activity: PrireRoActivity) {
        // Writes back the mode captured in onCreateView, undoing the resize and hidden-keyboard
        // settings.
        activity.window.setSoftInputMode(currentSoftInputMode)
    }

    override fun showError(error: String) {
        // Error display is enabled before the text is set, so the message appears beneath the
        // password field.
        passwordTextInputLayout.isErrorEnabled = true
        passwordTextInputLayout.error = error
    }

    override fun showFingerprintDialogOnResume(show: Boolean) {
        showFingerprintDialogOnResume = show
    }

    override fun disableFingerprintAuth() {
        // Only the toolbar entry is removed, and the lateinit fingerprintItem keeps pointing to
        // the removed item.
        toolbar.menu.removeItem(R.id.fingerprint_menu)
    }

    private fun hideKeyboard() {
        // Passes the fragment's root view, which is null before onCreateView and after
        // onDestroyView.
        DeviceUtils.hideKeyboard(requireActivity(), view)
    }

    private fun hideToolbar() {
        (activity as PrireRoActivity?)?.let {
            // Only the support action bar is hidden, and the mainToolbarView itself is not changed
            // here.
            if (it.supportActionBar != null) {
                it.supportActionBar?.hide()
            }
        }
    }

    /**
     * Posts a Toast that will be executed on the Main thread of the default view. If there is no view
     * available because the fragment is not attached, the message is simply ignored.
     *
     * @param message Message to be displayed with the Toast.
     */
    fun showToastMessage(message: String) {
        // The application context keeps the toast independent of this fragment's own context, and
        // view.post puts it on the view's UI thread queue.
        view?.post { Toast.makeText(App.instance.applicationContext, message, Toast.LENGTH_SHORT).show() }
    }

    private fun showForgottenPasswordDialog() {
        val translations = AppComponents.translator
        // The dialog has a single OK button with no listener, so pressing it only closes the
        // dialog.
        AlertDialog.Builder(requireActivity())
            .setTitle(translations.translate("event_lock.forgot_password.title"))
            .setMessage(translations.translate("event_lock.forgot_password.info"))
            .setPositiveButton(translations.translate("general.ok"), null)
            .create()
            .show()
    }

    override fun showEventList() {
        // The keyboard is hidden here and again inside hideView, which also dismisses the lock
        // before navigation starts.
        DeviceUtils.hideKeyboard(requireActivity(), view)
        hideView()
        val action = EventListFragment.eventListDirection()
        // The flag is added to the arguments from EventListFragment.eventListDirection so the
        // destination receives it along with its other arguments.
        action.arguments.putBoolean(OPEN_EVENT_LIST_FROM_EVENT_LOCK, true)
        NavHostFragment.findNavController(this)
            .navigate(action.actionId, action.arguments, null, null)
    }

    private fun showFingerprintDialog() {
        // Guards against stacking fingerprint dialogs. The check only finds one that was added to
        // childFragmentManager under the tag fingerprint_dialog.
        if (!isFingerprintDialogDisplayed) {
            DeviceUtils.hideKeyboard(requireActivity(), view)
            fingerprintView = FingerprintDialog.newInstance().apply {
                show(childFragmentManager)
            }
        }
    }

    /**
     * Evaluated on each read, so it reflects the child fragment manager's current state.
     */
    private val isFingerprintDialogDisplayed
        get() = childFragmentManager.findFragmentByTag("fingerprint_dialog") != null

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the listeners, which refer to the presenter through their lambdas, and empties
        // the field so the typed password is not kept in the view.
        passwordTextInputEditText.setOnEditorActionListener(null)
        passwordTextInputEditText.onFocusChangeListener = null
        passwordTextInputEditText.text = null
    }

    companion object {
        private const val BLUR_RADIUS = 25

        /**
         * Translation keys passed to the translator in initValues.
         */
        private const val EVENT_LIST_TEXT = "eventslist.title"
        private const val FORGOT_PASSWORD_TEXT = "event_lock.label.forgotten_password"
        private const val LOCK_SUBTITLE_TEXT = "event_lock.label.login_subtitle"
        private const val LOCK_TITLE_TEXT = "event_lock.label.title"
        private const val FINGERPRINT_TEXT = "event_lock.label.fingerprint"
        private const val PASSWORD_HINT_TEXT = "event_lock.label.enter_master_password"

        /**
         * Keys into the theme JSON used to read the fallback background colour.
         */
        private const val BACKGROUND_COLOR = "background_color"
        private const val NAVIGATION_BAR = "navigation_bar"

        /**
         * Public argument key that showEventList sets to true in the navigation arguments.
         */
        const val OPEN_EVENT_LIST_FROM_EVENT_LOCK = "openEventListFromEventLock"

        @JvmStatic
        fun newInstance(): ShowLockFragment {
            // Takes no arguments, so the fragment reads its event from the repository in onCreate
            // and initValues.
            val showLockFragment = ShowLockFragment()
            return showLockFragment
        }
    }
}
