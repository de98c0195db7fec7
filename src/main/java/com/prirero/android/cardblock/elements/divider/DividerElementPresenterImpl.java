/*
 * Turns a DividerElementConfig into concrete divider settings and pushes them into the
 * DividerElementView, replacing missing or invalid values with gray, a thickness of 1 and a margin
 * of 8 on each side. The view only stores what it receives, so setup must run before the view
 * builds its divider. Colors go through the ThemeHelper field, which setThemeHelper can swap
 * before setup is called.
 */
package com.prirero.android.cardblock.elements.divider;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.helpers.ThemeHelper;

import o.Logger;

public class DividerElementPresenterImpl implements DividerElementContract.DividerPresenter {

    private DividerElementContract.DividerElementView dividerElementView;

    /**
     * Taken from ThemeHelper when the presenter is constructed; a replacement only affects colors
     * resolved by later setup calls.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstanceSync();

    public static final String DIVIDER_DEFAULT_COLOR = "#808080";

    public static final int DIVIDER_DEFAULT_THICKNESS = 1;

    public static final int DIVIDER_MARGIN_LEFT_DP = 8;
    public static final int DIVIDER_MARGIN_TOP_DP = 8;
    public static final int DIVIDER_MARGIN_RIGHT_DP = 8;
    public static final int DIVIDER_MARGIN_BOTTOM_DP = 8;

    public DividerElementPresenterImpl(DividerElementContract.DividerElementView dividerElementView) {
        this.dividerElementView = dividerElementView;
    }

    @Override
    public void setup(DividerElementConfig dividerConfig) {

        // A null config fails fast here because every setter below reads from it.
        if (dividerConfig == null) {
            throw new RuntimeException("Divider config is NULL!");
        }

        setDividerColor(dividerConfig);
        setDividerThickness(dividerConfig);
        setDividerMargin(dividerConfig);
    }

    public void setDividerColor(DividerElementConfig dividerConfig) {
        String dividerColor = dividerConfig.getColor();

        // Null and empty strings both count as missing, and only that case logs a warning. A
        // non-empty string goes to colorOrDefault with gray as the fallback, so no warning is
        // written for it here.
        if (dividerColor != null && !dividerColor.isEmpty()) {
            int themeHelperColor = themeHelper.colorOrDefault(dividerColor, Color.parseColor(DIVIDER_DEFAULT_COLOR));

            dividerElementView.setBackgroundColor(themeHelperColor);
            return;
        }
        dividerElementView.setBackgroundColor(Color.parseColor(DIVIDER_DEFAULT_COLOR));
        showWarningLog("Block-Card: Divider color configuration is missing, set default value");
    }

    public void setDividerThickness(DividerElementConfig dividerConfig) {
        Integer dividerThickness = dividerConfig.getThickness();

        // Zero and negative values are treated like a missing one, so a thickness of 0 or -3
        // becomes 1 and logs a warning.
        if (dividerThickness == null || dividerThickness <= 0) {
            dividerElementView.setThickness(DIVIDER_DEFAULT_THICKNESS);
            showWarningLog("Block-Card: Divider thickness configuration is missing, set default value");
        } else {
            dividerElementView.setThickness(dividerThickness);
        }
    }

    public void setDividerMargin(DividerElementConfig dividerConfig) {
        CardElementMargin margin;

        // With no margin object all four sides get 8. Otherwise only the null sides of the
        // config's margin are filled, so a margin with left 4 and the rest null ends as 4, 8, 8,
        // 8.
        if (dividerConfig.getCardElementMargin() == null) {
            margin = new CardElementMargin();
            margin.setLeftMargin(DIVIDER_MARGIN_LEFT_DP);
            margin.setTopMargin(DIVIDER_MARGIN_TOP_DP);
            margin.setRightMargin(DIVIDER_MARGIN_RIGHT_DP);
            margin.setBottomMargin(DIVIDER_MARGIN_BOTTOM_DP);
        } else {
            margin = dividerConfig.getCardElementMargin();

            if (margin.getLeftMargin() == null) {
                margin.setLeftMargin(DIVIDER_MARGIN_LEFT_DP);
            }
            if (margin.getTopMargin() == null) {
                margin.setTopMargin(DIVIDER_MARGIN_TOP_DP);
            }
            if (margin.getRightMargin() == null) {
                margin.setRightMargin(DIVIDER_MARGIN_RIGHT_DP);
            }
            if (margin.getBottomMargin() == null) {
                margin.setBottomMargin(DIVIDER_MARGIN_BOTTOM_DP);
            }
        }
        dividerElementView.setMargin(margin);
    }

    public void showWarningLog(String message) {
        Logger.warn(message);
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
