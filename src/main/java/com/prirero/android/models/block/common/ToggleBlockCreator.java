/*
 * Shows a toggle block as either a checkbox or a switch, chosen by the content's type string.
 * setupBlockView shows the matching control and sets title and subtitle visibility. It arranges
 * them with RelativeLayout rules and syncs the checked and enabled state. On enabled blocks it
 * runs the toggle app script whenever the state changes. themeBlockView applies the background,
 * label and text styles, and uses getTint and getTrackTint to build checked and unchecked colour
 * lists from the directives.
 */
package com.prirero.android.models.block.common;

import o.Logger;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import com.fasterxml.jackson.databind.JsonNode;
import o.AppComponents;
import androidx.core.graphics.ColorUtils;
import o.TemplateRenderer;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

import android.widget.CompoundButton;

public class ToggleBlockCreator extends NewBlockCreator<ToggleContent, ToggleBlockCreator.ToggleViewHolder> {


    /**
     * These are the directive keys for the label colour, the text size, and the thumb and track
     * colours in each state. The colour values must be strings that Color.parseColor accepts.
     */
    private static final String THEME_LABEL_COLOR = "color_label";
    private static final String THEME_TEXT_SIZE = "text_size";

    private static final String THEME_TOGGLE_ON = "color_toggle_on";
    private static final String THEME_TOGGLE_OFF = "color_toggle_off";
    private static final String THEME_TRACK_ON = "color_track_on";
    private static final String THEME_TRACK_OFF = "color_track_off";

    ToggleBlockCreator() {
        super();
    }

    @Override
    public ToggleBlockCreator setupBlockView() {
        super.setupBlockView();

        // fromValue matches the type string exactly, so "checkbox" selects CHECKBOX and "switch"
        // selects SWITCH.
        Type type = Type.fromValue(getBlockContent().getType());

        CompoundButton toggle;
        // Exactly one control is made visible. The holder's getInputValue relies on that
        // visibility to decide which control's state to report.
        switch (type) {
            case CHECKBOX:
                ((ToggleViewHolder) viewHolder).mSwitch.setVisibility(View.GONE);
                ((ToggleViewHolder) viewHolder).mCheckbox.setVisibility(View.VISIBLE);
                toggle = ((ToggleViewHolder) viewHolder).mCheckbox;
                break;
            case SWITCH:
                ((ToggleViewHolder) viewHolder).mSwitch.setVisibility(View.VISIBLE);
                ((ToggleViewHolder) viewHolder).mCheckbox.setVisibility(View.GONE);
                toggle = ((ToggleViewHolder) viewHolder).mSwitch;
                break;
            default:
                throw new RuntimeException("Toggle Block unsupported type (" + getBlockContent().getType() + ")");
        }

        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) ((ToggleViewHolder) viewHolder).titleView.getLayoutParams();
        RelativeLayout.LayoutParams subtitleLayoutParams = (RelativeLayout.LayoutParams) ((ToggleViewHolder) viewHolder).subtitle.getLayoutParams();

        // With a title, the title sits left of the active control and the subtitle is placed below
        // it. Without one, the title is hidden and the subtitle is centred vertically.
        if (!TextUtils.isEmpty(getBlockContent().getTitleText())) {
            ((ToggleViewHolder) viewHolder).titleView.setVisibility(View.VISIBLE);
            ((ToggleViewHolder) viewHolder).titleView.setText(getBlockContent().getTitleText());

            titleLayoutParams.addRule(RelativeLayout.LEFT_OF, toggle.getId());
            subtitleLayoutParams.addRule(RelativeLayout.BELOW, ((ToggleViewHolder) viewHolder).titleView.getId());
        } else {
            ((ToggleViewHolder) viewHolder).titleView.setVisibility(View.GONE);
            subtitleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        // With a subtitle, the title is pinned to the top. Without one, the title is centred
        // vertically, so a title-only block lines up with the toggle.
        if (!TextUtils.isEmpty(getBlockContent().getSubtitle())) {
            ((ToggleViewHolder) viewHolder).subtitle.setVisibility(View.VISIBLE);
            ((ToggleViewHolder) viewHolder).subtitle.setText(getBlockContent().getSubtitle());

            subtitleLayoutParams.addRule(RelativeLayout.LEFT_OF, toggle.getId());
            titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            ((ToggleViewHolder) viewHolder).subtitle.setVisibility(View.GONE);
            titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        ((ToggleViewHolder) viewHolder).titleView.setLayoutParams(titleLayoutParams);
        ((ToggleViewHolder) viewHolder).subtitle.setLayoutParams(subtitleLayoutParams);

        // A disabled block always shows unchecked: selected but disabled content gives false here.
        toggle.setChecked(getBlockContent().isSelected() && getBlockContent().isEnabled());
        toggle.setEnabled(getBlockContent().isEnabled());

        // The listener is attached only when the block is enabled and a toggle action exists. It
        // is set after setChecked above, so setting the initial state does not trigger the script.
        if (getBlockContent().isEnabled()) {
            AppScriptInfo toggleAction = getActions().getToggle();
            if (toggleAction != null) {
                // The script runs on every change, whatever the new value. Any exception is
                // reported through Logger and not rethrown, so a failing script does not crash the
                // UI callback.
                toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    try {
                        AppComponents.getAppScriptsExecutor().executeAppScript(toggleAction);
                    } catch (Exception e) {
                        Logger.report(e);
                    }
                });

            }
        } else {
            // A disabled toggle also loses any click listener on the whole block view.
            viewHolder.getBlockView().setOnClickListener(null);
        }

        return this;
    }

    @Override
    public ToggleBlockCreator themeBlockView() {
        // Unlike the other creators, this override does not call super.themeBlockView(); it styles
        // the block itself, starting with the background.
        JsonNode blockDirectives = getBlockDirectives();
        Themer.INSTANCE.applyBackground(viewHolder.getBlockView(), blockDirectives, null);

        // The label colour string is rendered as a template with the block's render values before
        // parsing. When parsing gives null, the colour is left unchanged.
        if (blockDirectives.has(THEME_LABEL_COLOR)) {
            Integer labelColor = ThemeHelper.getInstanceSync().parseColorOrNull(TemplateRenderer.render(blockDirectives.path(THEME_LABEL_COLOR).asText(), getRenderValues()));
            if (labelColor != null) {
                ((ToggleViewHolder) viewHolder).mSwitch.setTextColor(labelColor);
            }
        }

        // TextView.setTextSize(float) treats the value as sp, so a directive of 14 gives 14sp
        // text. A non-numeric value reads as 0.
        if (blockDirectives.has(THEME_TEXT_SIZE)) {
            ((ToggleViewHolder) viewHolder).mSwitch.setTextSize(blockDirectives.path(THEME_TEXT_SIZE).asInt());
        }

        Type type = Type.fromValue(getBlockContent().getType());

        // The checkbox gets only a button tint. The switch gets separate thumb and track tints,
        // and each control receives the "title" text style.
        switch (type) {
            case CHECKBOX:
                ((ToggleViewHolder) viewHolder).mCheckbox.setSupportButtonTintList(getTint(blockDirectives, type));
                Themer.INSTANCE.applyTextStyle("title", ((ToggleViewHolder) viewHolder).mCheckbox, blockDirectives, null);
                break;
            case SWITCH:
                ((ToggleViewHolder) viewHolder).mSwitch.setThumbTintList(getTint(blockDirectives, type));
                ((ToggleViewHolder) viewHolder).mSwitch.setTrackTintList(getTrackTint(blockDirectives));
                Themer.INSTANCE.applyTextStyle("title", ((ToggleViewHolder) viewHolder).mSwitch, blockDirectives, null);
                break;

        }

        Themer.INSTANCE.applyTextStyle("subtitle", ((ToggleViewHolder) viewHolder).subtitle, blockDirectives, null);

        return this;
    }

    /**
     * Builds a two-state tint for the checkbox button or the switch thumb. "On" uses the directive
     * colour or the theme's primary colour. "Off" uses the directive colour or a per-type default.
     */
    private ColorStateList getTint(JsonNode blockDirectives, Type type) {
        int defaultOff = 0;

        switch (type) {
            case CHECKBOX:
                // Alpha 138 out of 255 is about 54% opaque black.
                defaultOff = ColorUtils.setAlphaComponent(Color.BLACK, 138);
                break;
            case SWITCH:
                defaultOff = Color.parseColor("#FAFAFA");
                break;
        }

        // Color.parseColor throws IllegalArgumentException for an unparseable directive string;
        // nothing here catches it.
        int colorOn = blockDirectives.has(THEME_TOGGLE_ON) ?
                Color.parseColor(blockDirectives.path(THEME_TOGGLE_ON).asText()) :
                Themer.INSTANCE.getColorPrimary();

        int colorOff = blockDirectives.has(THEME_TOGGLE_OFF) ?
                Color.parseColor(blockDirectives.path(THEME_TOGGLE_OFF).asText()) :
                defaultOff;

        // A negative attribute means "not checked". ColorStateList uses the first spec that
        // matches, so the unchecked colour applies whenever state_checked is absent, and the
        // checked colour otherwise.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        int[] colors = new int[]{
                colorOff,
                colorOn,
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Builds the switch's track colours. The defaults are the primary colour at alpha 128, about
     * 50%, when on, and black at alpha 56, about 22%, when off. Each default applies only when its
     * directive key is absent.
     */
    private ColorStateList getTrackTint(JsonNode blockDirectives) {
        int colorOn = blockDirectives.has(THEME_TRACK_ON) ?
                Color.parseColor(blockDirectives.path(THEME_TRACK_ON).asText()) :
                ColorUtils.setAlphaComponent(Themer.INSTANCE.getColorPrimary(), 128);

        int colorOff = blockDirectives.has(THEME_TRACK_OFF) ?
                Color.parseColor(blockDirectives.path(THEME_TRACK_OFF).asText()) :
                ColorUtils.setAlphaComponent(Color.parseColor("#000000"), 56);

        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        int[] colors = new int[]{
                colorOff,
                colorOn,
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Maps a toggle type string to the control that shows it.
     */
    enum Type {
        CHECKBOX("checkbox"),
        SWITCH("switch");

        private String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * The comparison is exact and case-sensitive, so "Switch" does not match. An unknown or
         * null value returns null.
         */
        public static Type fromValue(String value) {
            for (Type property : Type.values()) {
                if (property.value.equals(value)) {
                    return property;
                }
            }
            return null;
        }
    }

    /**
     * Finds the switch, the checkbox and the subtitle by id; the title view is found by the base
     * class through getBlockTitleId.
     */
    public static class ToggleViewHolder extends BlockCreator.BlockViewHolder {
        private final SwitchCompat mSwitch;
        private final AppCompatCheckBox mCheckbox;
        private final TextView subtitle;

        public ToggleViewHolder(ViewGroup blockView) {
            super(blockView);
            mSwitch = blockView.findViewById(com.grainger.nssm2020.R.id.toggleSwitch);
            mCheckbox = blockView.findViewById(com.grainger.nssm2020.R.id.toggleCheckbox);
            subtitle = blockView.findViewById(com.grainger.nssm2020.R.id.toggleSubtitle);
        }

        /**
         * Returns a Boolean. When the checkbox is not visible the switch's state is returned,
         * whatever the switch's own visibility.
         */
        @Override
        public Object getInputValue() {
            // the checkbox is only visible for checkbox-type toggles
            if (mCheckbox.getVisibility() == View.VISIBLE) {
                return mCheckbox.isChecked();
            }
            return mSwitch.isChecked();
        }

        @Override
        public int getBlockTitleId() {
            return com.grainger.nssm2020.R.id.toggleTitle;
        }
    }
}
