/*
 * A card view of PDF viewer settings where the user picks page transition (per page or
 * continuous), page layout (single, double, auto), scroll direction, theme and a screen-awake
 * switch. initViews inflates the layout, caches each button and attaches one click listener per
 * option value. Each setting has a public setter that only syncs the buttons and an apply method
 * that also reports a real change to the OnModeChangedListener. Continuous scrolling overrides the
 * layout buttons, so every setter path ends by re-running the layout lock. setItemsVisibility and
 * setScreenTimeoutMode both decide whether the screen-awake row shows, through the shared
 * screenTimeout field.
 */
package o;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.grainger.nssm2020.R;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.settings.SettingsMenuItemType;
import com.pspdfkit.configuration.theming.ThemeMode;
import com.pspdfkit.internal.h5;
import com.pspdfkit.internal.ik;
import com.pspdfkit.utils.PdfLog;

import java.util.EnumSet;

public class SettingsModePicker extends androidx.cardview.widget.CardView {
    /**
     * The four mode fields start null, so the first setter call for each mode always counts as a
     * change and refreshes its buttons.
     */
    private PageScrollMode scrollMode;
    private PageScrollDirection scrollDirection;
    private PageLayoutMode layoutMode;
    private ThemeMode themeMode;
    private SettingsOptionButton jumpButton;
    private SettingsOptionButton continuousButton;
    private SettingsOptionButton singleButton;
    private SettingsOptionButton doubleButton;
    private SettingsOptionButton horizontalButton;
    private SettingsOptionButton verticalButton;
    private SettingsOptionButton autoButton;
    private SettingsOptionButton defaultThemeButton;
    private SettingsOptionButton nightButton;
    private ScreenAwakeSwitch screenAwakeSwitch;
    /**
     * Only 0 and Long.MAX_VALUE map to the switch (off and on); any other value hides the
     * screen-awake row.
     */
    private long screenTimeout;
    private View screenAwakeSeparator;
    private LinearLayout screenAwakeContainer;
    /**
     * May stay null; every callback site checks for null first, so changes are then only reflected
     * in the buttons.
     */
    private OnModeChangedListener listener;
    private static char[] encodedChars = {};

    /**
     * Callbacks fire only from the apply methods and the screen-awake path, never from the public
     * setters.
     */
    public interface OnModeChangedListener {
        void OnPageLayoutChange(PageLayoutMode pageLayoutMode);

        void OnScreenTimeoutChange(long j);

        void OnScrollDirectionChange(PageScrollDirection pageScrollDirection);

        void OnScrollModeChange(PageScrollMode pageScrollMode);

        void OnThemeChange(ThemeMode themeMode);
    }

    /**
     * All three constructors reset screenTimeout to 0 and then call initViews, so the buttons
     * exist before any setter can run.
     */
    public SettingsModePicker(Context context) {
        super(context);
        this.screenTimeout = 0L;
        initViews();
    }

    public SettingsModePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.screenTimeout = 0L;
        initViews();
    }

    public SettingsModePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.screenTimeout = 0L;
        initViews();
    }

    /**
     * Must run before any setter, because the setters dereference the cached buttons and switch.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(2131624344, this, true);
        this.jumpButton = (SettingsOptionButton) findViewById(R.id.pspdf__transition_jump_button);
        this.continuousButton = (SettingsOptionButton) findViewById(R.id.pspdf__transition_continuous_button);
        this.singleButton = (SettingsOptionButton) findViewById(R.id.pspdf__layout_single_button);
        this.doubleButton = (SettingsOptionButton) findViewById(R.id.pspdf__layout_double_button);
        this.autoButton = (SettingsOptionButton) findViewById(R.id.pspdf__layout_auto_button);
        this.horizontalButton = (SettingsOptionButton) findViewById(R.id.pspdf__scroll_horizontal_button);
        this.verticalButton = (SettingsOptionButton) findViewById(R.id.pspdf__scroll_vertical_button);
        this.defaultThemeButton = (SettingsOptionButton) findViewById(R.id.pspdf__theme_default_button);
        this.nightButton = (SettingsOptionButton) findViewById(R.id.pspdf__theme_night_button);
        this.screenAwakeSeparator = findViewById(R.id.pspdf__screen_awake_separator);
        this.screenAwakeContainer = (LinearLayout) findViewById(R.id.pspdf__screen_awake_container);
        this.screenAwakeSwitch = (ScreenAwakeSwitch) findViewById(R.id.pspdf__screen_awake_switch);
        // Each option gets its own listener instance bound to this picker and the fixed value that
        // button stands for.
        this.jumpButton.setOnClickListener(createScrollModeClickListener(PageScrollMode.PER_PAGE));
        this.continuousButton.setOnClickListener(createScrollModeClickListener(PageScrollMode.CONTINUOUS));
        this.singleButton.setOnClickListener(createLayoutClickListener(PageLayoutMode.SINGLE));
        this.doubleButton.setOnClickListener(createLayoutClickListener(PageLayoutMode.DOUBLE));
        this.autoButton.setOnClickListener(createLayoutClickListener(PageLayoutMode.AUTO));
        this.horizontalButton.setOnClickListener(createScrollDirectionClickListener(PageScrollDirection.HORIZONTAL));
        this.verticalButton.setOnClickListener(createScrollDirectionClickListener(PageScrollDirection.VERTICAL));
        this.defaultThemeButton.setOnClickListener(createThemeClickListener(ThemeMode.DEFAULT));
        this.nightButton.setOnClickListener(createThemeClickListener(ThemeMode.NIGHT));
        // The theme buttons get a state-dependent icon only when their layout supplies an icon
        // view; otherwise they keep whatever the layout gives them.
        if (this.defaultThemeButton.icon != null) {
            StateListDrawable iconDrawable = createThemeIcon(ThemeMode.DEFAULT);
            this.defaultThemeButton.icon.setImageDrawable(iconDrawable);
        }
        if (this.nightButton.icon != null) {
            StateListDrawable iconDrawable2 = createThemeIcon(ThemeMode.NIGHT);
            this.nightButton.icon.setImageDrawable(iconDrawable2);
        }
        // This listener is detached and re-attached by setScreenTimeoutMode whenever the switch is
        // changed from code.
        this.screenAwakeSwitch.setOnCheckedChangeListener(createScreenAwakeListener());
    }

    private View.OnClickListener createScrollModeClickListener(PageScrollMode newMode) {
        return new ScrollModeClickListener(this, newMode);
    }

    private View.OnClickListener createLayoutClickListener(PageLayoutMode newMode) {
        return new PageLayoutClickListener(this, newMode);
    }

    private View.OnClickListener createScrollDirectionClickListener(PageScrollDirection newDirection) {
        return new ScrollDirectionClickListener(this, newDirection);
    }

    private View.OnClickListener createThemeClickListener(ThemeMode newMode) {
        return new ThemeClickListener(this, newMode);
    }

    /**
     * The public setters pass false, so the buttons follow the new value but the listener is not
     * told; use the apply methods for user-driven changes.
     */
    public void setTransitionMode(PageScrollMode newMode) {
        ik.a(newMode, "transition");
        setScrollModeInternal(newMode, false);
    }

    public void setPageLayoutMode(PageLayoutMode newMode) {
        ik.a(newMode, "layout");
        setLayoutModeInternal(newMode, false);
    }

    public void setScrollMode(PageScrollDirection newDirection) {
        ik.a(newDirection, "scroll");
        setScrollDirectionInternal(newDirection, false);
    }

    public void setThemeMode(ThemeMode newMode) {
        ik.a(newMode, decodeString(new int[]{}, true, new byte[]{}).intern());
        updateThemeMode(newMode, false);
    }

    public void setOnModeChangedListener(OnModeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Passes true, so the listener hears about the new mode, but only if it differs from the
     * current one.
     */
    public final void applyScrollMode(PageScrollMode newMode) {
        setScrollModeInternal(newMode, true);
    }

    /**
     * Same value twice: the buttons and listener are left alone, yet the layout lock below still
     * runs.
     */
    private void setScrollModeInternal(PageScrollMode newMode, boolean changeAppearance) {
        if (this.scrollMode != newMode) {
            this.scrollMode = newMode;
            updateScrollModeButtons();
            if (changeAppearance && this.listener != null) {
                this.listener.OnScrollModeChange(this.scrollMode);
            }
        }
        // Leaving continuous mode re-enables the three layout buttons; only their enabled state is
        // touched here, not which one is marked active.
        if (!updateLayoutButtonsEnabled()) {
            this.singleButton.setEnabled(true);
            this.doubleButton.setEnabled(true);
            this.autoButton.setEnabled(true);
        }
    }

    private void updateScrollModeButtons() {
        this.jumpButton.setActivated(this.scrollMode == PageScrollMode.PER_PAGE);
        this.continuousButton.setActivated(this.scrollMode == PageScrollMode.CONTINUOUS);
    }

    public final void applyLayoutMode(PageLayoutMode newMode) {
        setLayoutModeInternal(newMode, true);
    }

    /**
     * Example: with scrollMode CONTINUOUS, choosing DOUBLE stores DOUBLE and marks it active, then
     * updateLayoutButtonsEnabled marks AUTO active again and disables all three.
     */
    private void setLayoutModeInternal(PageLayoutMode newMode, boolean changeAppearance) {
        if (this.layoutMode != newMode) {
            this.layoutMode = newMode;
            updateLayoutButtons();
            if (changeAppearance && this.listener != null) {
                this.listener.OnPageLayoutChange(newMode);
            }
        }
        // Must run after updateLayoutButtons, which re-enables every layout button; in the other
        // order continuous mode would lose its lock.
        updateLayoutButtonsEnabled();
    }

    /**
     * Marks exactly the button matching layoutMode as active (none if layoutMode is null) and
     * enables all three.
     */
    private void updateLayoutButtons() {
        this.singleButton.setActivated(this.layoutMode == PageLayoutMode.SINGLE);
        this.doubleButton.setActivated(this.layoutMode == PageLayoutMode.DOUBLE);
        this.autoButton.setActivated(this.layoutMode == PageLayoutMode.AUTO);
        this.singleButton.setEnabled(true);
        this.doubleButton.setEnabled(true);
        this.autoButton.setEnabled(true);
    }

    public final void applyScrollDirection(PageScrollDirection newDirection) {
        setScrollDirectionInternal(newDirection, true);
    }

    /**
     * The continuous button's icon follows the direction: HORIZONTAL gets the horizontal drawable,
     * any other value gets the vertical one.
     */
    private void setScrollDirectionInternal(PageScrollDirection newDirection, boolean changeAppearance) {
        if (this.scrollDirection != newDirection) {
            this.scrollDirection = newDirection;
            if (this.scrollDirection != PageScrollDirection.HORIZONTAL) {
                this.continuousButton.setIcon(ResourceHelper.getDrawable(getContext(), R.drawable.pspdf__ic_settings_continuous_vertical));
            } else {
                this.continuousButton.setIcon(ResourceHelper.getDrawable(getContext(), R.drawable.pspdf__ic_settings_continuous_horizontal));
            }
            updateScrollDirectionButtons();
            if (changeAppearance && this.listener != null) {
                this.listener.OnScrollDirectionChange(newDirection);
            }
        }
        // Re-applied on every call, even when the direction is unchanged, to keep the
        // continuous-mode lock in force.
        updateLayoutButtonsEnabled();
    }

    private void updateScrollDirectionButtons() {
        this.horizontalButton.setActivated(this.scrollDirection == PageScrollDirection.HORIZONTAL);
        this.verticalButton.setActivated(this.scrollDirection == PageScrollDirection.VERTICAL);
    }

    public final void applyThemeMode(ThemeMode newMode) {
        updateThemeMode(newMode, true);
    }

    /**
     * Theme changes do not affect layout, but ending with the lock keeps every setter path
     * consistent.
     */
    private void updateThemeMode(ThemeMode newMode, boolean changeAppearance) {
        if (this.themeMode != newMode) {
            this.themeMode = newMode;
            updateThemeButtons();
            if (changeAppearance && this.listener != null) {
                this.listener.OnThemeChange(newMode);
            }
        }
        updateLayoutButtonsEnabled();
    }

    private void updateThemeButtons() {
        this.defaultThemeButton.setActivated(this.themeMode == ThemeMode.DEFAULT);
        this.nightButton.setActivated(this.themeMode == ThemeMode.NIGHT);
    }

    // Continuous scrolling forces the automatic layout and locks the layout buttons.
    private boolean updateLayoutButtonsEnabled() {
        // Any mode other than CONTINUOUS, null included, returns false without touching the
        // buttons; the true result lets setScrollModeInternal tell the two cases apart.
        if (this.scrollMode != PageScrollMode.CONTINUOUS) {
            return false;
        }
        this.singleButton.setActivated(false);
        this.doubleButton.setActivated(false);
        this.autoButton.setActivated(true);
        this.singleButton.setEnabled(false);
        this.doubleButton.setEnabled(false);
        this.autoButton.setEnabled(false);
        return true;
    }

    /**
     * Both icons share the same active and inactive colors from resources and differ only in the
     * third value passed to h5.a.
     */
    private StateListDrawable createThemeIcon(ThemeMode mode) {
        int activeColor = ResourceHelper.getColor(getContext(), 2131100026);
        int inactiveColor = ResourceHelper.getColor(getContext(), 2131100027);
        StateListDrawable sld = new StateListDrawable();
        switch (mode) {
            case DEFAULT:
                // The state-specific entry must be added before the empty state set, because a
                // StateListDrawable uses the first entry that matches and an empty set matches
                // every state.
                sld.addState(new int[]{16843518}, h5.a(getContext(), activeColor, -1));
                sld.addState(new int[0], h5.a(getContext(), inactiveColor, -1));
                break;
            case NIGHT:
                sld.addState(new int[]{16843518}, h5.a(getContext(), activeColor, -16777216));
                sld.addState(new int[0], h5.a(getContext(), inactiveColor, -16777216));
                break;
            // Any other theme logs an error and returns null; initViews only asks for DEFAULT and
            // NIGHT.
            default:
                PdfLog.e("PSPDFKit.SettingsModePicker", "Theme %s mode not handled", mode);
                return null;
        }
        return sld;
    }

    /**
     * Each section is set visible (0) or gone (8) depending on whether its item type is in the
     * set; an empty set hides every section.
     */
    public void setItemsVisibility(EnumSet<SettingsMenuItemType> settingsMenuItems) {
        if (settingsMenuItems.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
            findViewById(R.id.pspdf__transition_header).setVisibility(0);
            findViewById(R.id.pspdf__transition_container).setVisibility(0);
            // The layout separator is shown here but may be hidden again by the PAGE_LAYOUT branch
            // below, so it ends up visible only when both PAGE_TRANSITION and PAGE_LAYOUT are
            // present.
            findViewById(R.id.pspdf__layout_separator).setVisibility(0);
        } else {
            findViewById(R.id.pspdf__transition_header).setVisibility(8);
            findViewById(R.id.pspdf__transition_container).setVisibility(8);
            findViewById(R.id.pspdf__layout_separator).setVisibility(8);
        }
        if (settingsMenuItems.contains(SettingsMenuItemType.PAGE_LAYOUT)) {
            findViewById(R.id.pspdf__layout_header).setVisibility(0);
            findViewById(R.id.pspdf__layout_container).setVisibility(0);
            // Example: with PAGE_LAYOUT alone, the transition branch already hid the separator and
            // this check keeps it hidden.
            if (settingsMenuItems.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
                findViewById(R.id.pspdf__layout_separator).setVisibility(0);
            }
        } else {
            findViewById(R.id.pspdf__layout_header).setVisibility(8);
            findViewById(R.id.pspdf__layout_container).setVisibility(8);
            findViewById(R.id.pspdf__layout_separator).setVisibility(8);
        }
        if (settingsMenuItems.contains(SettingsMenuItemType.SCROLL_DIRECTION)) {
            findViewById(R.id.pspdf__scroll_header).setVisibility(0);
            findViewById(R.id.pspdf__scroll_container).setVisibility(0);
            findViewById(R.id.pspdf__scroll_separator).setVisibility(0);
        } else {
            findViewById(R.id.pspdf__scroll_header).setVisibility(8);
            findViewById(R.id.pspdf__scroll_container).setVisibility(8);
            findViewById(R.id.pspdf__scroll_separator).setVisibility(8);
        }
        if (settingsMenuItems.contains(SettingsMenuItemType.THEME)) {
            findViewById(R.id.pspdf__theme_header).setVisibility(0);
            findViewById(R.id.pspdf__theme_container).setVisibility(0);
            findViewById(R.id.pspdf__theme_separator).setVisibility(0);
        } else {
            findViewById(R.id.pspdf__theme_header).setVisibility(8);
            findViewById(R.id.pspdf__theme_container).setVisibility(8);
            findViewById(R.id.pspdf__theme_separator).setVisibility(8);
        }
        // Depends on the stored screenTimeout, so call setScreenTimeoutMode first; with a timeout
        // such as 30000 the row stays hidden even if SCREEN_AWAKE is requested.
        if (settingsMenuItems.contains(SettingsMenuItemType.SCREEN_AWAKE) && (this.screenTimeout == 0 || this.screenTimeout == Long.MAX_VALUE)) {
            this.screenAwakeContainer.setVisibility(0);
            this.screenAwakeSeparator.setVisibility(0);
            return;
        }
        this.screenAwakeContainer.setVisibility(8);
        this.screenAwakeSeparator.setVisibility(8);
    }

    /**
     * Stores the timeout and shows or hides the row on its own, so whichever of this and
     * setItemsVisibility runs last decides the row's visibility.
     */
    public void setScreenTimeoutMode(long screenTimeout) {
        this.screenTimeout = screenTimeout;
        if (screenTimeout == 0) {
            this.screenAwakeSeparator.setVisibility(0);
            this.screenAwakeContainer.setVisibility(0);
            // The listener is removed before setChecked so that setting the switch from code does
            // not reach the checked-change listener, then a fresh one is attached.
            this.screenAwakeSwitch.setOnCheckedChangeListener(null);
            this.screenAwakeSwitch.setChecked(false);
            this.screenAwakeSwitch.setOnCheckedChangeListener(createScreenAwakeListener());
        } else if (screenTimeout == Long.MAX_VALUE) {
            this.screenAwakeSeparator.setVisibility(0);
            this.screenAwakeContainer.setVisibility(0);
            this.screenAwakeSwitch.setOnCheckedChangeListener(null);
            this.screenAwakeSwitch.setChecked(true);
            this.screenAwakeSwitch.setOnCheckedChangeListener(createScreenAwakeListener());
        } else {
            this.screenAwakeSeparator.setVisibility(8);
            this.screenAwakeContainer.setVisibility(8);
            this.screenAwakeSwitch.setOnCheckedChangeListener(null);
        }
    }

    /**
     * Maps the switch back to the two timeout values setScreenTimeoutMode understands: true to
     * Long.MAX_VALUE, false to 0. It neither stores the value nor updates the row itself.
     */
    public final void setScreenAwake(boolean screenAwake) {
        if (this.listener != null) {
            this.listener.OnScreenTimeoutChange(screenAwake ? Long.MAX_VALUE : 0L);
        }
    }

    private CompoundButton.OnCheckedChangeListener createScreenAwakeListener() {
        return new ScreenAwakeCheckedListener(this);
    }

    // Rebuilds an obfuscated string from a slice of encodedChars.
    private static String decodeString(int[] headerArray, boolean isEvenIteration, byte[] payloadArray) {
        // headerArray holds four ints: the start offset in encodedChars, the output length, a
        // value subtracted from every char, and a rotation count.
        String decodedString;
        // DecodeState.position is a shared static loop index, so the whole rebuild runs under its
        // lock to keep concurrent calls from moving each other's index.
        synchronized (DecodeState.lock) {
            int headerC = headerArray[0];
            int payloadIndex = headerArray[1];
            int extractor = headerArray[2];
            int rowInjector = headerArray[3];
            char[] sourceChars = encodedChars;
            char[] decodedChars = new char[payloadIndex];
            // Copies the slice of encodedChars starting at the offset, with as many chars as the
            // output length.
            System.arraycopy(sourceChars, headerC, decodedChars, 0, payloadIndex);
            // Each output char is twice the input char, plus one when the matching payload byte is
            // 1, minus the previous output char. Example: inputs 3 and 5 with bytes 1 and 0 give
            // 2*3+1-0 = 7, then 2*5-7 = 3.
            if (payloadArray != null) {
                char[] payloadDecryptedChars = new char[payloadIndex];
                DecodeState.position = 0;
                char prevDecChar = 0;
                while (DecodeState.position < payloadIndex) {
                    if (payloadArray[DecodeState.position] == 1) {
                        payloadDecryptedChars[DecodeState.position] = (char) (((decodedChars[DecodeState.position] << 1) + 1) - prevDecChar);
                    } else {
                        payloadDecryptedChars[DecodeState.position] = (char) ((decodedChars[DecodeState.position] << 1) - prevDecChar);
                    }
                    prevDecChar = payloadDecryptedChars[DecodeState.position];
                    DecodeState.position++;
                }
                decodedChars = payloadDecryptedChars;
            }
            // Rotates left by rowInjector places: with length 5 and rotation 2, "abcde" becomes
            // "cdeab".
            if (rowInjector > 0) {
                char[] tempShiftArray = new char[payloadIndex];
                System.arraycopy(decodedChars, 0, tempShiftArray, 0, payloadIndex);
                System.arraycopy(tempShiftArray, 0, decodedChars, payloadIndex - rowInjector, rowInjector);
                System.arraycopy(tempShiftArray, rowInjector, decodedChars, 0, payloadIndex - rowInjector);
            }
            // When the flag is set, the char order is reversed after the rotation, so the two
            // steps must keep this order.
            if (isEvenIteration) {
                char[] reversedChars = new char[payloadIndex];
                DecodeState.position = 0;
                while (DecodeState.position < payloadIndex) {
                    reversedChars[DecodeState.position] = decodedChars[(payloadIndex - DecodeState.position) - 1];
                    DecodeState.position++;
                }
                decodedChars = reversedChars;
            }
            // Subtracts header value [2] from every char, and only when that value is positive.
            if (extractor > 0) {
                DecodeState.position = 0;
                while (DecodeState.position < payloadIndex) {
                    decodedChars[DecodeState.position] = (char) (decodedChars[DecodeState.position] - headerArray[2]);
                    DecodeState.position++;
                }
            }
            decodedString = new String(decodedChars);
        }
        return decodedString;
    }
}
