/*
 * Shows a full-screen dialog for setting the lock code of the active event. It fills the layout
 * with the event's name, image and translated lock texts, picks a numeric or text keyboard from
 * the lock type, and loads a blurred background. The OK button and the done or enter key on the
 * confirm field both pass the two entered strings to a LockPresenter made in onCreate, which
 * answers through showError, clearErrors, showToastMessage or hideView. From onStart to onStop a
 * layout listener keeps the activity's action bar hidden, and onResume slides the bottom sheet in
 * before scaling up the OK button.
 */
package com.prirero.android.lock.event.set

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.renderscript.RenderScript
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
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
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import o.App
import o.AppComponents
import o.BlurKit
import o.BlurTransformation
import o.GlideImageLoader as ImageLoader
import o.LockContract
import o.LockPresenter
import o.DeviceUtils

/**
 * Declared open so it can be subclassed; it implements the LockContract.Screen callbacks that the
 * presenter uses to report results back.
 */
open class SetLockFragment : DialogFragment(), LockContract.Screen {
    /**
     * Created in onCreate, before any view exists, so the click and editor listeners set in
     * initListeners can always reach it.
     */
    private lateinit var actionListener: LockContract.Validator
    private lateinit var eventImage: ImageView
    private lateinit var blurredBackground: ImageView
    private lateinit var eventName: TextView
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var toolbar: Toolbar
    private lateinit var eventListItem: MenuItem
    private lateinit var passwordConfirmTextInputEditText: TextInputEditText
    private lateinit var passwordTextInputEditText: TextInputEditText
    private lateinit var passwordTextInputLayout: TextInputLayout
    private lateinit var passwordConfirmTextInputLayout: TextInputLayout
    private lateinit var okButton: FloatingActionButton
    private lateinit var bottom: RelativeLayout
    /**
     * Nullable because it is looked up in the activity's layout, and findViewById gives null when
     * that layout has no main toolbar.
     */
    private var mainToolbarView: View? = null
    /**
     * Kept so that onStop can remove the same listener instance that onStart registered.
     */
    private var hideMainToolbarListener: OnGlobalLayoutListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style must be set here in onCreate, because DialogFragment applies it when it
        // builds its dialog, which happens after onCreate.
        this.setDialogFullScreen()
        this.actionListener = LockPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_set_lock, container, true)
        blurredBackground = view.findViewById(R.id.blurred_view)
        toolbar = view.findViewById(R.id.header_layout)
        eventImage = view.findViewById(R.id.event_icon)
        eventName = view.findViewById(R.id.event_name)
        title = view.findViewById(R.id.lock_title)
        subtitle = view.findViewById(R.id.lock_description)
        passwordTextInputLayout = view.findViewById(R.id.passwordTextInputLayout)
        passwordConfirmTextInputLayout = view.findViewById(R.id.passwordConfirmTextInputLayout)
        passwordTextInputEditText = view.findViewById(R.id.password)
        passwordConfirmTextInputEditText = view.findViewById(R.id.password_confirm)
        okButton = view.findViewById(R.id.ok_button)
        bottom = view.findViewById(R.id.bottom_sheet)
        // Looked up in the host activity rather than in this dialog's own layout.
        mainToolbarView = requireActivity().findViewById(R.id.main_toolbar)
        // The init calls run after all lookups because they use the lateinit view fields.
        // initToolbar must also run before initValues, since it assigns eventListItem; the other
        // order would throw UninitializedPropertyAccessException.
        initBlurredBackground()
        initToolbar()
        initListeners()
        initValues()
        setSoftKeyboardInputMode()
        return view
    }

    private fun initBlurredBackground() {
        // The fallback colour is read before the try block so that the catch branch can use it. It
        // comes from the navigation_bar then background_color entries of the default theme.
        val theme = ThemeHelper.instanceSync.theme.default
        val fallbackColor = theme.get(NAVIGATION_BAR).get(BACKGROUND_COLOR).asText()
        try {
            val appContext = App.instance
            // The BlurKit singleton is created only once, with a RenderScript bound to the
            // application context, and later views reuse it.
            if (BlurKit.instance == null) {
                BlurKit.instance = BlurKit().apply {
                    this.renderScript = RenderScript.create(appContext)
                }
            }
            // The background asset is chosen by device form factor, with one image for tablets and
            // one for phones.
            val backgroundUrl = if (appContext.isTablet) "file:///android_asset/theme/background_tablet.png" else "file:///android_asset/theme/background_phone.png"
            // Glide loads the image asynchronously and blurs it through BlurTransformation before
            // setting it on blurredBackground.
            Glide.with(requireContext())
                .asDrawable()
                .load(Uri.parse(backgroundUrl))
                .transform(BlurTransformation(requireContext()))
                .into(blurredBackground)
        } catch (e: IllegalArgumentException) {
            // Fall back to the theme's navigation bar colour.
            blurredBackground.background = ColorDrawable(Color.parseColor(fallbackColor))
        }
    }

    private fun initToolbar() {
        // The menu is cleared before it is inflated, so that a recreated view does not hold the
        // event_lock items twice.
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.event_lock)
        // The forgotten-password and fingerprint items are removed, leaving the events list entry
        // that is looked up below.
        toolbar.menu.removeItem(R.id.forgotten_password_menu)
        toolbar.menu.removeItem(R.id.fingerprint_menu)
        eventListItem = toolbar.menu.findItem(R.id.events_list_menu)
        toolbar.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.events_list_menu) {
                showEventList()
            }
            // Returning false reports that the click was not consumed.
            false
        }
    }

    private fun initListeners() {
        // Both fields are read at click time and passed unchanged to the presenter, which decides
        // what to report through showError or showToastMessage.
        okButton.setOnClickListener {
            val password = passwordTextInputEditText.text.toString()
            val passwordConfirm = passwordConfirmTextInputEditText.text.toString()
            actionListener.onValidated(password, passwordConfirm)
        }
        // A hardware Enter key arrives with a non-null key event. The soft keyboard's Done button
        // arrives as IME_ACTION_DONE, possibly with a null event. Either one triggers the same
        // validation as the OK button.
        passwordConfirmTextInputEditText.setOnEditorActionListener { _, actionId, event ->
            val isEventEnter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
            val isActionDone = actionId == EditorInfo.IME_ACTION_DONE
            if (isEventEnter || isActionDone) {
                val password = passwordTextInputEditText.text.toString()
                val passwordConfirm = passwordConfirmTextInputEditText.text.toString()
                actionListener.onValidated(password, passwordConfirm)
            }
            // Returning false lets TextView's default editor handling still run, such as closing
            // the soft keyboard on Done.
            false
        }
    }

    private fun setSoftKeyboardInputMode() {
        // This is set on the activity's window. The keyboard starts hidden, and when it opens the
        // window content is resized rather than covered.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    private fun initValues() {
        val event = AppComponents.repository.activeEvent
        // The !! throws NullPointerException if the active event has no lock properties.
        val eventLockProperties = event.eventLockProperties!!
        val translator = AppComponents.translator
        // A null image URL is passed on as an empty string.
        val eventLogo = event.imgUrl.orEmpty()
        setEventImage(eventLogo)
        eventName.text = event.eventName
        title.text = translator.translate(eventLockProperties.lockTitle)
        subtitle.text = translator.translate(eventLockProperties.lockSubtitle)
        // The stored lock type is mapped to a LockType value, which then selects the keyboard
        // layout.
        val lockType = LockType.read(eventLockProperties.lockType)
        setKeyboardLayout(lockType)
        eventListItem.title = translator.translate(EVENT_LIST_TEXT)
        passwordTextInputLayout.hint = translator.translate(PASSWORD_HINT_TEXT)
        passwordConfirmTextInputLayout.hint = translator.translate(PASSWORD_CONFIRM_HINT_TEXT)
    }

    private fun setEventImage(imageUrl: String) {
        ImageLoader.AudioAttributesCompatParcelizer(imageUrl, eventImage, null)
    }

    /**
     * Each branch sets inputType first and the transformation method afterwards, because setting
     * inputType can replace the transformation method. With this order, a PIN such as 1234 is
     * typed on a numeric keyboard but still shown masked.
     */
    private fun setKeyboardLayout(lockType: LockType) {
        when (lockType) {
            LockType.PIN -> {
                passwordTextInputEditText.inputType = InputType.TYPE_CLASS_NUMBER
                passwordTextInputEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                passwordConfirmTextInputEditText.inputType = InputType.TYPE_CLASS_NUMBER
                passwordConfirmTextInputEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            LockType.PASSWORD -> {
                passwordTextInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                passwordTextInputEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                passwordConfirmTextInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                passwordConfirmTextInputEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            else -> {
                passwordTextInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                passwordTextInputEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                passwordConfirmTextInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                passwordConfirmTextInputEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This is paired with the removal in onStop, so the listener is active only while the
        // fragment is started.
        addHideMainToolbarListener()
    }

    private fun addHideMainToolbarListener() {
        // The field is copied to a local value so it can be smart-cast after the null check.
        val mainToolbarView = mainToolbarView
        if (mainToolbarView != null) {
            hideMainToolbarListener = object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // This runs on every layout pass of the main toolbar's tree, but it hides the
                    // action bar only while the toolbar is visible.
                    if (this@SetLockFragment.mainToolbarView?.visibility == View.VISIBLE) {
                        hideToolbar()
                    }
                }
            }
            mainToolbarView.viewTreeObserver.addOnGlobalLayoutListener(hideMainToolbarListener)
        }
    }

    override fun onResume() {
        super.onResume()
        // The animation runs on every resume, including a return from the events list.
        slideInBottomAndScaleUpFab()
    }

    private fun slideInBottomAndScaleUpFab() {
        val animation: Animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom)
        animation.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The OK button stays hidden while the sheet slides in, and it appears only when
                // scaleUpFab starts.
                okButton.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animation) {
                // Chains the button's scale-up to run after the slide has finished.
                scaleUpFab()
            }

            override fun onAnimationRepeat(animation: Animation) {
                // ignore
            }
        })
        bottom.startAnimation(animation)
    }

    override fun onStop() {
        super.onStop()
        removeHideMainToolbarListener()
    }

    private fun removeHideMainToolbarListener() {
        // Nothing is removed if onStart never registered a listener, or if the activity has no
        // main toolbar.
        if (hideMainToolbarListener != null && mainToolbarView != null) {
            mainToolbarView?.viewTreeObserver?.removeOnGlobalLayoutListener(hideMainToolbarListener)
        }
    }

    private fun hideToolbar() {
        // Assumes the host is a PrireRoActivity; any other host throws ClassCastException.
        val actionBar = (super.getActivity() as PrireRoActivity).supportActionBar
        actionBar?.hide()
    }

    private fun scaleUpFab() {
        val animation: Animation = AnimationUtils.loadAnimation(activity, R.anim.scale_up)
        animation.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                okButton.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                // ignore
            }

            override fun onAnimationRepeat(animation: Animation) {
                // ignore
            }
        })
        okButton.startAnimation(animation)
    }

    override fun hideView() {
        // The nullable cast gives null when the fragment is detached, and in that case nothing
        // happens. A host of any other type still throws ClassCastException.
        val prireRoActivity = super.getActivity() as PrireRoActivity?
        if (prireRoActivity != null) {
            // The keyboard is hidden before dismiss, while the view is still attached.
            hideKeyboard()
            prireRoActivity.applyDefaultStatusBarColor()
            dismiss()
        }
    }

    override fun showError(type: LockFieldType, message: String?) {
        // Only the PASSWORD and CONFIRM_PASSWORD field types map to a layout; any other type is
        // ignored.
        when (type) {
            LockFieldType.PASSWORD -> {
                passwordTextInputLayout.isErrorEnabled = true
                // Error display is enabled on the layout before the message text is set.
                passwordTextInputLayout.error = message
            }
            LockFieldType.CONFIRM_PASSWORD -> {
                passwordConfirmTextInputLayout.isErrorEnabled = true
                passwordConfirmTextInputLayout.error = message
            }
            else -> {
            }
        }
    }

    /**
     * Turns off and empties the errors on both layouts, whichever field had shown them.
     */
    override fun clearErrors() {
        passwordTextInputLayout.isErrorEnabled = false
        passwordTextInputLayout.error = ""
        passwordConfirmTextInputLayout.isErrorEnabled = false
        passwordConfirmTextInputLayout.error = ""
    }

    private fun setDialogFullScreen() {
        // STYLE_NO_FRAME combined with the fullscreen theme makes the dialog fill the screen
        // without a frame.
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
    }

    private fun hideKeyboard() {
        DeviceUtils.hideKeyboard(activity, view)
    }

    private fun showEventList() {
        // The keyboard is hidden before navigating, so it does not stay open over the events list.
        DeviceUtils.hideKeyboard(activity, view)
        val navController = NavHostFragment.findNavController(this)
        val direction = EventListFragment.eventListDirection()
        // Navigates with the action id and the arguments from the events list direction.
        navController.navigate(direction.actionId, direction.arguments)
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // When the view is destroyed, both listeners are detached and the typed values are
        // cleared. The lateinit fields still hold the old views after this point, so clearing the
        // text means those views no longer keep the entered password.
        okButton.setOnClickListener(null)
        passwordConfirmTextInputEditText.setOnEditorActionListener(null)
        passwordTextInputEditText.text = null
        passwordConfirmTextInputEditText.text = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): SetLockFragment = SetLockFragment()
        /**
         * These keys select the fallback background colour from the theme in
         * initBlurredBackground.
         */
        private const val NAVIGATION_BAR = "navigation_bar"
        private const val BACKGROUND_COLOR = "background_color"
        /**
         * These are translation keys passed to the translator for the menu title and the two field
         * hints.
         */
        private const val EVENT_LIST_TEXT = "eventslist.title"
        private const val PASSWORD_HINT_TEXT = "event_lock.label.password"
        private const val PASSWORD_CONFIRM_HINT_TEXT = "event_lock.label.password_confirm"
        private const val BLUR_RADIUS = 25
    }
}
