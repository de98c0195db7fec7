/*
 * Themes a separator view. The colour comes from the contrast-mode Background2 colour when a
 * custom appearance is active, and otherwise from the block's "color" directive. The four margins
 * are read from the directives and written back onto the separator's layout params. There is no
 * content to bind, so setupBlockView only delegates to the base class.
 */
package com.prirero.android.models.block.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fasterxml.jackson.databind.JsonNode;
import o.AppComponents;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;
import com.grainger.nssm2020.R;

public class SeparatorBlockCreator extends NewBlockCreator<BlockContent, SeparatorBlockCreator.SeparatorBlockViewHolder> {

    /**
     * These are the keys read from the block directives; each margin key holds a whole number.
     */
    private static final String THEME_MARGIN_TOP = "margin_top";
    private static final String THEME_MARGIN_BOTTOM = "margin_bottom";
    private static final String THEME_MARGIN_LEFT = "margin_left";
    private static final String THEME_MARGIN_RIGHT = "margin_right";
    private static final String THEME_COLOR = "color";

    SeparatorBlockCreator() {
        super();
    }

    @Override
    public SeparatorBlockCreator themeBlockView() {
        ContrastModeHelper contrastModeHelper = AppComponents.getContrastModeHelper();
        JsonNode blockDirectives = getBlockDirectives();
        int defaultColor = ((SeparatorBlockViewHolder) viewHolder).separator.getResources().getColor(R.color.separator_default);
        // Both branches fall back to the separator_default resource colour. A custom appearance
        // overrides any "color" directive entirely.
        int color = (contrastModeHelper.getHasCustomAppearance() ? contrastModeHelper.resolveColor(ContrastModeColor.Background2, defaultColor) :
                ThemeHelper.getInstanceSync().colorOrDefault(blockDirectives.path(THEME_COLOR).asText(), defaultColor));
        ((SeparatorBlockViewHolder) viewHolder).separator.setBackgroundColor(color);

        // apply the margins from the directives to the separator
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((SeparatorBlockViewHolder) viewHolder).separator.getLayoutParams();
        // asInt(0) yields 0 for a missing or non-numeric key, so any margin left out is cleared
        // rather than kept from an earlier binding. The values are set directly on LayoutParams
        // and so count as pixels. The cast requires the separator's parent to be a LinearLayout.
        layoutParams.topMargin = blockDirectives.path(THEME_MARGIN_TOP).asInt(0);
        layoutParams.bottomMargin = blockDirectives.path(THEME_MARGIN_BOTTOM).asInt(0);
        layoutParams.leftMargin = blockDirectives.path(THEME_MARGIN_LEFT).asInt(0);
        layoutParams.rightMargin = blockDirectives.path(THEME_MARGIN_RIGHT).asInt(0);
        ((SeparatorBlockViewHolder) viewHolder).separator.setLayoutParams(layoutParams);

        return this;
    }

    @Override
    public BlockCreator setupBlockView() {
        return super.setupBlockView();
    }

    /**
     * Holds only the separator view, looked up by id when the holder is created.
     */
    public static class SeparatorBlockViewHolder extends BlockCreator.BlockViewHolder {
        private final View separator;

        public SeparatorBlockViewHolder(ViewGroup blockView) {
            super(blockView);

            separator = blockView.findViewById(com.grainger.nssm2020.R.id.vSeparator);
        }
    }

}
