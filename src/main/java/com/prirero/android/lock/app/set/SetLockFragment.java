/*
 * Runs a full-screen, non-cancelable dialog where the user enters a new lock secret twice, acting
 * as the view half of a LockContract presenter. onCreate attaches a presenter, onCreateView binds
 * the layout and sets a blurred or flat background, and onResume notifies the presenter and plays
 * the entrance animations. Each keystroke in either field spins the dial knob by a random multiple
 * of 36 degrees; fromDegrees and isSpinning carry the knob's angle and busy state from one spin to
 * the next. Pressing Done or Enter in the confirm field passes both strings to the presenter. The
 * presenter answers through showKeyboard, showError, clearErrors, the text setters or dismiss,
 * which chains a blink, a slide-out and the close.
 */
package com.prirero.android.lock.app.set;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.renderscript.RenderScript;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.grainger.nssm2020.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockType;

import java.util.Random;

import o.App;
import o.AppComponents;
import o.BlurKit;
import o.LockContract;
import o.LockPresenterImpl;
import o.DeviceUtils;

/**
 * Works only as a passive view: the presenter decides keyboard type, texts, errors and when to
 * close, and this class forwards input and plays animations.
 */
public class SetLockFragment extends DialogFragment implements LockContract.View
{
    /**
     * Path keys into the theme's default section; onCreateView follows them to the toolbar
     * background color string.
     */
    private static final String TOOL_BAR = "tool_bar";
    private static final String BACKGROUND_COLOR = "background_color";

    private static final int BLUR_RADIUS = 25;
    private static final float BLUR_DOWNSCALE_FACTOR = 0.3f;

    private static final int MAX_RAND = 10;
    private static final int MIN_RAND = 1;
    /**
     * Ten steps make one full turn, so every knob position is a multiple of 36 degrees from its
     * start.
     */
    private static final int STEP_DEGREES = 360 / 10;

    private TextInputEditText passwordTextInputEditText;
    private TextInputEditText passwordConfirmTextInputEditText;
    private TextView title;
    private TextView subtitle;
    private TextInputLayout passwordTextInputLayout;
    private TextInputLayout passwordConfirmTextInputLayout;

    private View lockDialBackground;
    private View dial;
    private View knob;

    private View top;
    private View bottom;
    private View circle;

    private View blink;
    private FrameLayout coordinator;

    /**
     * Read in onCreateView before initBlurredBackground, because the fallback background in that
     * method parses this string with Color.parseColor.
     */
    private String navigationBarColor;

    /**
     * Current knob angle in degrees, carried between spins so each rotation starts where the last
     * one stopped. It is never wrapped to 0..359 and drifts up or down with the random direction
     * of each spin.
     */
    private int fromDegrees = 0;
    /**
     * True from the start to the end of a knob rotation; spinCircle ignores text changes while it
     * is set, so fast typing does not stack rotations.
     */
    private boolean isSpinning;

    /**
     * Can be replaced through setThemeHelper, but only a replacement made before onCreateView
     * affects the background color read there.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstanceSync();
    /**
     * The presenter that receives submitted passwords and resume events; onCreate creates a
     * default one only when none was injected through setActionListener.
     */
    private LockContract.Presenter actionListener;

    /**
     * Used as the Context for AnimationUtils.loadAnimation in every animation helper below.
     */
    private App prireRoApplication = App.instance;

    //region New instance and lifecycle
    public static SetLockFragment newInstance()
    {
        return new SetLockFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog itself is built, which is why it happens in
        // onCreate and not in onCreateView.
        setDialogFullScreen();

        // A presenter injected earlier with setActionListener is kept; only a missing one is
        // replaced with a LockPresenterImpl built from the lock service and this view.
        if (actionListener == null)
        {
            actionListener = new LockPresenterImpl(AppComponents.lockService(), this);
        }
    }

    private void setDialogFullScreen()
    {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View root = inflater.inflate(R.layout.fragment_app_lock_new, container, false);

        coordinator = root.findViewById(R.id.coordinator);
        title = root.findViewById(R.id.lock_title);
        subtitle = root.findViewById(R.id.lock_description);
        passwordTextInputLayout = root.findViewById(R.id.passwordTextInputLayout);
        passwordConfirmTextInputLayout = root.findViewById(R.id.passwordConfirmTextInputLayout);
        passwordTextInputEditText = root.findViewById(R.id.password);
        passwordConfirmTextInputEditText = root.findViewById(R.id.password_confirm);
        lockDialBackground = root.findViewById(R.id.dialBackground);
        dial = root.findViewById(R.id.dial);
        knob = root.findViewById(R.id.knob);

        top = root.findViewById(R.id.top);
        bottom = root.findViewById(R.id.bottom);
        circle = root.findViewById(R.id.lockCircle);

        blink = root.findViewById(R.id.blink);

        // The theme color must be read here, before initBlurredBackground runs, since its catch
        // branch needs it.
        navigationBarColor = themeHelper.getTheme().getDefault().get(TOOL_BAR).get(BACKGROUND_COLOR).asText();

        // Listeners go on the fields just found; initBlurredBackground needs navigationBarColor
        // and coordinator, both set above.
        initListeners();
        initBlurredBackground();
        setLockCircleImages();
        setSoftKeyboardInputMode();

        // Back presses and outside touches do not close this dialog; closing goes through dismiss
        // with a DismissListener.
        setCancelable(false);
        return root;
    }

    private void initBlurredBackground()
    {
        final App context = App.instance;

        // Lazily create the shared blur helper with its RenderScript context
        if (BlurKit.instance == null)
        {
            BlurKit.instance = new BlurKit();
            BlurKit.instance.renderScript = RenderScript.create(context);
        }

        try
        {
            final BlurKit blurHelper = BlurKit.instance;
            if (blurHelper == null)
            {
                throw new RuntimeException("BlurKit not initialized!");
            }
            // Blurs the host activity's main layout and places the result behind the dialog, so
            // the screen underneath shows through blurred. The activity must be attached at this
            // point.
            final Bitmap blurBitmap = blurHelper.blur(getActivity().findViewById(R.id.main_constraint_layout));
            final BitmapDrawable backgroundWrapper = new BitmapDrawable(getResources(), blurBitmap);
            coordinator.setBackground(backgroundWrapper);
        }
        catch (final IllegalArgumentException exception)
        {
            coordinator.setBackground(new ColorDrawable(Color.parseColor(navigationBarColor)));
        }
    }

    private void setLockCircleImages()
    {
        // Each image is decoded and wrapped in a circular RoundedBitmapDrawable, so the dial and
        // knob are clipped to circles whatever the bitmap's shape.
        final Bitmap dialBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dial);
        final RoundedBitmapDrawable dialDrawable = RoundedBitmapDrawableFactory.create(getResources(), dialBitmap);
        dialDrawable.setCircular(true);
        dial.setBackgroundDrawable(dialDrawable);

        final Bitmap knobBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.knob);
        final RoundedBitmapDrawable knobDrawable = RoundedBitmapDrawableFactory.create(getResources(), knobBitmap);
        knobDrawable.setCircular(true);
        knob.setBackgroundDrawable(knobDrawable);
    }

    private void setSoftKeyboardInputMode()
    {
        // Applied to the host activity's window: ADJUST_PAN shifts the window to keep the focused
        // field visible instead of resizing the layout, and STATE_ALWAYS_HIDDEN keeps the keyboard
        // from opening on its own when the window gains focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void initListeners()
    {
        // Only the confirm field submits, so both values are read together once the user finishes
        // the second entry.
        passwordConfirmTextInputEditText.setOnEditorActionListener((v, actionId, event) ->
        {
            // && binds tighter than ||, so this fires for a non-null Enter key event or for the
            // IME Done action even when event is null.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE)
            {
                String password = passwordTextInputEditText.getText().toString();
                String confirmPassword = passwordConfirmTextInputEditText.getText().toString();
                actionListener.onPasswordsEntered(password, confirmPassword);
            }
            // Returning false leaves the action unconsumed, so the default editor-action handling
            // still runs after the presenter is called.
            return false;
        });

        // The watchers are fields, not inline lambdas, so onDestroyView can remove the very same
        // instances.
        passwordTextInputEditText.addTextChangedListener(textWatcher);
        passwordConfirmTextInputEditText.addTextChangedListener(confirmTextWatcher);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The presenter is told first; the entrance animation then replays on every resume, not
        // only the first.
        actionListener.onResume();
        slideInTopWithBottom();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
    //endregion

    //region Animation functions
    private void slideInTopWithBottom()
    {
        // The circle and bottom animations start from the top animation's onAnimationStart, so all
        // three parts begin together.
        final Animation animation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.slide_in_top);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(final Animation animation)
            {
                slideInLockCircle();
                slideInBottom();
            }

            @Override
            public void onAnimationEnd(final Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(final Animation animation)
            {
            }
        });
        top.startAnimation(animation);
    }

    private void slideInLockCircle()
    {
        final Animation animation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.grow_in_and_center);
        circle.startAnimation(animation);
    }

    private void slideInBottom()
    {
        final Animation animation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.slide_in_bottom);
        bottom.startAnimation(animation);
    }
    //endregion

    //region Show functions
    @Override
    public void showKeyboard(final LockType lockType)
    {
        // Only configures the input type of both fields; it does not open the soft keyboard.
        setKeyboardLayout(lockType);
    }

    private void setKeyboardLayout(final LockType lockType)
    {
        // PIN gets a numeric keyboard and PASSWORD or any other type gets a text password
        // keyboard, always the same for both fields so the confirmation is typed the same way. A
        // null lockType throws NullPointerException at this switch.
        switch (lockType)
        {
            case PIN:
                // TYPE_CLASS_NUMBER alone has no password variation, so masking of the digits
                // comes from the transformation method set right after.
                passwordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                passwordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                passwordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case PASSWORD:
                passwordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            default:
                passwordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
        }
    }
    //endregion

    //region Dismiss functions
    @Override
    public void dismiss(final LockContract.View.DismissListener dismissCallback)
    {
        // The activity is taken before the animations start; if it is null here, the animations
        // still play but the dialog stays open and dismissCallback is never called.
        final PrireRoActivity activity = (PrireRoActivity) super.getActivity();

        // Order is green blink, then slide-out of all parts, then the close, each step started
        // from the previous animation's onAnimationEnd.
        blinkGreenOneTime(() -> slideOutTopWithBottom(() ->
        {
            if (activity != null)
            {
                hideKeyboard();
                activity.applyDefaultStatusBarColor();

                // This is DialogFragment's no-argument dismiss, not this overload; the callback
                // runs only after it.
                this.dismiss();
                dismissCallback.onDismissed();
            }
        }));
    }

    private void blinkGreenOneTime(final Runnable action)
    {
        // The blink view's background and tint are set here on each call before it is shown.
        blink.setBackground(getResources().getDrawable(R.drawable.circle));
        blink.setBackgroundTintList(ColorStateList.valueOf(0xFF4CD964));
        blink.setVisibility(View.VISIBLE);
        final Animation animation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.blink_once);

        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(final Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(final Animation animation)
            {
                // The overlay is hidden before the next step runs, so it does not stay over the
                // sliding parts.
                blink.setVisibility(View.GONE);
                action.run();
            }

            @Override
            public void onAnimationRepeat(final Animation animation)
            {

            }
        });
        blink.startAnimation(animation);
    }

    private void slideOutTopWithBottom(final Runnable action)
    {
        final Animation animation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.slide_out_top);

        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(final Animation animation)
            {
                slideOutLockCircle();
                slideOutBottom();
            }

            @Override
            public void onAnimationEnd(final Animation animation)
            {
                // The three parts are hidden once the slide-out ends, so they stay out of view
                // before the close runs.
                top.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
                circle.setVisibility(View.GONE);
                action.run();
            }

            @Override
            public void onAnimationRepeat(final Animation animation)
            {
            }
        });
        top.startAnimation(animation);
    }

    private void slideOutLockCircle()
    {
        final Animation animation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.grow_out);
        circle.startAnimation(animation);
    }

    private void slideOutBottom()
    {
        final Animation animation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.slide_out_bottom);
        bottom.startAnimation(animation);
    }
    //endregion

    //region Spin circle
    private void spinCircle()
    {
        if (!isSpinning)
        {
            // The existing comment covers the range: rand is 1..10 steps and the direction is a
            // coin flip.
            final Random random = new Random();

            // nextInt(MAX_RAND) gives 0..9, so rand falls in 1..10 and one turn is rand steps of
            // 36 degrees. For example, rand 3 from 0 ends at 108 or -108 depending on the coin
            // flip.
            final int rand = random.nextInt(MAX_RAND) + MIN_RAND;
            final int toDegrees = random.nextBoolean() ? fromDegrees + (rand * STEP_DEGREES) : fromDegrees - (rand * STEP_DEGREES);

            // Pivot values of 0.5 relative to the knob itself rotate it about its own center.
            final Animation animation = new RotateAnimation((float) fromDegrees, (float) toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(500);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            // Fill-after holds the knob at toDegrees when the animation ends, so the shown angle
            // matches fromDegrees for the next spin.
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(final Animation animation)
                {
                    isSpinning = true;
                }

                @Override
                public void onAnimationEnd(final Animation animation)
                {
                    isSpinning = false;
                }

                @Override
                public void onAnimationRepeat(final Animation animation)
                {

                }
            });
            // fromDegrees moves to the target before the animation runs, so the next spin always
            // starts from this target.
            fromDegrees = toDegrees;

            knob.startAnimation(animation);
        }
    }
    //endregion

    //region Password validation functions
    @Override
    public void showError(final LockFieldType lockFieldType, final String error)
    {
        // Only the named field's layout gets the error; an earlier error on the other field stays
        // until clearErrors. Any other LockFieldType still triggers the red blink, and a null
        // value throws NullPointerException at this switch.
        switch (lockFieldType)
        {
            case PASSWORD:
                passwordTextInputLayout.setErrorEnabled(true);
                passwordTextInputLayout.setError(error);
                break;
            case CONFIRM_PASSWORD:
                passwordConfirmTextInputLayout.setErrorEnabled(true);
                passwordConfirmTextInputLayout.setError(error);
                break;
        }
        blinkRedThreeTimes();
    }

    private void blinkRedThreeTimes()
    {
        blink.setVisibility(View.VISIBLE);
        final Animation animation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.blink_three_times);

        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(final Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(final Animation animation)
            {
                blink.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(final Animation animation)
            {

            }
        });
        blink.startAnimation(animation);
    }

    @Override
    public void clearErrors()
    {
        // Clears and disables the error on both layouts at once, whichever field showed it.
        passwordTextInputLayout.setErrorEnabled(false);
        passwordTextInputLayout.setError("");
        passwordConfirmTextInputLayout.setErrorEnabled(false);
        passwordConfirmTextInputLayout.setError("");
    }
    //endregion


    private void hideKeyboard()
    {
        // Needs the view still attached; dismiss calls it before this.dismiss() tears the dialog
        // down.
        DeviceUtils.hideKeyboard(getActivity(), getView());
    }

    //region Show texts
    @Override
    public void showToastMessage(final String message)
    {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTitleText(final String text)
    {
        title.setText(text);
    }

    @Override
    public void showSubtitleText(final String text)
    {
        subtitle.setText(text);
    }

    @Override
    public void showPasswordHint(final String text)
    {
        // The hint goes on the TextInputLayout, not the edit text, so it acts as the floating
        // label.
        passwordTextInputLayout.setHint(text);
    }

    @Override
    public void showPasswordConfirmHint(final String text)
    {
        passwordConfirmTextInputLayout.setHint(text);
    }
    //endregion

    //region Setters and Getters
    public void setThemeHelper(final ThemeHelper themeHelper)
    {
        this.themeHelper = themeHelper;
    }

    /**
     * Replaces the presenter; called before onCreate, it stops the default LockPresenterImpl from
     * being created.
     */
    public void setActionListener(final LockContract.Presenter themeImpl)
    {
        this.actionListener = themeImpl;
    }

    public View getLockDialBackground()
    {
        return lockDialBackground;
    }

    public TextInputEditText getPasswordEditText()
    {
        return passwordTextInputEditText;
    }

    /**
     * onCreateView reassigns this field from the layout, so a value set before it is overwritten;
     * one set after it does not carry the listeners and watchers added in initListeners.
     */
    public void setPasswordEditText(final TextInputEditText passwordTextInputEditText)
    {
        this.passwordTextInputEditText = passwordTextInputEditText;
    }

    public TextInputEditText getPasswordConfirmEditText()
    {
        return passwordConfirmTextInputEditText;
    }

    public void setPasswordConfirmEditText(final TextInputEditText passwordConfirmTextInputEditText)
    {
        this.passwordConfirmTextInputEditText = passwordConfirmTextInputEditText;
    }
    //endregion

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Watchers are removed before the text is cleared, so setText(null) does not fire
        // onTextChanged and start a knob spin while the view is being destroyed.
        passwordTextInputEditText.removeTextChangedListener(textWatcher);
        passwordConfirmTextInputEditText.removeTextChangedListener(confirmTextWatcher);

        // setText(null) empties both fields, so no typed secret is left in them once the view is
        // gone.
        passwordTextInputEditText.setText(null);
        passwordConfirmTextInputEditText.setText(null);
    }

    /**
     * Every edit to the first field, deletions included, asks for a knob spin; edits made while a
     * spin runs are ignored by spinCircle.
     */
    private TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
        {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
        {
            spinCircle();
        }

        @Override
        public void afterTextChanged(final Editable s)
        {
        }
    };

    /**
     * Same spin behavior for the confirm field, kept as a separate instance so each field's
     * watcher can be removed on its own.
     */
    private TextWatcher confirmTextWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
        {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
        {
            spinCircle();
        }

        @Override
        public void afterTextChanged(final Editable s)
        {

        }
    };
}
