/*
 * Describes one card action deserialized by Jackson: an optional icon URL and label, label
 * styling, and a path with JSON params. getActionType derives the display kind from which of the
 * icon and label are non-empty. The label getters substitute defaults when values are missing:
 * gray color, size 14 and bold style.
 */
package com.prirero.android.cardblock.elements.actions;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

public class ActionElementImpl implements ActionsElementContract.ActionElement  {

    public static final int ACTION_LABEL_DEFAULT_FONT_SIZE = 14;

    public static final String ACTION_LABEL_DEFAULT_GRAY_COLOR = "#808080";

    public static final TextElementStyleType ACTION_LABEL_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;

    @JsonProperty("icon_url") private String actionIconUrl;

    @JsonProperty("label") private String actionLabel;

    @JsonProperty("label_size") private int actionLabelSize;

    @JsonProperty("label_color") private String actionLabelColor;

    @JsonProperty("label_style") private String actionLabelStyle;

    @JsonProperty("path") private String actionPath;

    @JsonProperty("params") private JsonNode actionParam;

    /**
     * Captured when the object is built. setThemeHelper replaces it, and only getActionLabelColor
     * uses it.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstanceSync();

    /**
     * Holds only the result of the last getActionType call, because the type is recomputed on
     * every call.
     */
    private ActionElementType actionElementType;

    @Override
    public ActionElementType getActionType() {

        // An empty string counts as absent. For example, an icon URL of x with an empty label
        // gives ICON, a label alone gives LABEL, both give ICON_WITH_LABEL, and neither gives
        // UNKNOWN.
        if (actionIconUrl != null && !actionIconUrl.isEmpty() && (actionLabel == null || actionLabel.isEmpty())) {
            actionElementType =  ActionElementType.ICON;
        }
        else if (actionLabel != null && !actionLabel.isEmpty() && (actionIconUrl == null || actionIconUrl.isEmpty())) {
            actionElementType = ActionElementType.LABEL;
        }
        else if (actionIconUrl != null && !actionIconUrl.isEmpty() && actionLabel != null && !actionLabel.isEmpty()) {
            actionElementType = ActionElementType.ICON_WITH_LABEL;
        }
        else {
            actionElementType = ActionElementType.UNKNOWN;
        }

        return actionElementType;
    }

    @Override
    public String getActionLabelText() {
        return actionLabel;
    }

    @Override
    public String getActionIconUrl() {
        return actionIconUrl;
    }

    @Override
    public String getActionPath() {
        return actionPath;
    }

    @Override
    public JsonNode getActionParams() {
        return actionParam;
    }

    @Override
    public int getActionLabelColor() {
        if (actionLabelColor != null && !actionLabelColor.isEmpty()) {
            // Gray is passed as the fallback for a color string that colorOrDefault cannot use.
            return themeHelper.colorOrDefault(actionLabelColor, Color.parseColor(ACTION_LABEL_DEFAULT_GRAY_COLOR));
        }
        else {
            // A null or empty label_color skips the theme helper entirely.
            return Color.parseColor(ACTION_LABEL_DEFAULT_GRAY_COLOR);
        }
    }

    @Override
    public int getActionLabelFontSize() {
        // A label_size absent from the JSON leaves the int at 0, which, like any negative value,
        // maps to 14. A size of 12 is returned unchanged.
        if (actionLabelSize < 1) {
            return ACTION_LABEL_DEFAULT_FONT_SIZE;
        }
        return actionLabelSize;
    }

    @Override
    public TextElementStyleType getActionLabelFontStyle() {
        if (actionLabelStyle != null && !actionLabelStyle.isEmpty()) {
            // A non-empty style string is mapped by TextElementStyleType.fromString. Only a null
            // or empty string gets the BOLD default.
            return TextElementStyleType.fromString(actionLabelStyle);
        }
        else {
            return ACTION_LABEL_DEFAULT_FONT_STYLE;
        }
    }

    public void setActionLabelStyle(String actionLabelStyle) {
        this.actionLabelStyle = actionLabelStyle;
    }

    public void setActionLabelSize(int actionLabelSize) {
        this.actionLabelSize = actionLabelSize;
    }

    public void setActionLabelColor(String actionLabelColor) {
        this.actionLabelColor = actionLabelColor;
    }

    public void setActionIconUrl(String actionIconUrl) {
        this.actionIconUrl = actionIconUrl;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
