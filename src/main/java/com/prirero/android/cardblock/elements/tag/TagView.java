/*
 * Draws one tag as a centred text chip on its own copy of the chip shape drawable. The 8 dp right
 * margin spaces chips in a horizontal LinearLayout, and setters recolour the chip's fill, outline
 * and text.
 */
package com.prirero.android.cardblock.elements.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.grainger.nssm2020.R;
import com.prirero.android.helpers.ThemeHelper;

import com.prirero.android.cardblock.util.ActionUtils;
import androidx.appcompat.widget.AppCompatTextView;

public class TagView extends AppCompatTextView {

    private static final int SHAPE_STROKE_DP = 2;
    private static final int TEXT_SIZE_SP = 14;

    private static final int TAG_TOP_MARGIN_DP = 0;
    public static final int TAG_RIGHT_MARGIN_DP = 8;
    private static final int TAG_BOTTOM_MARGIN_DP = 0;
    public static final int TAG_LEFT_MARGIN_DP = 0;

    private ThemeHelper themeHelper;

    public TagView(Context context) {
        super(context);
        themeHelper = ThemeHelper.getInstanceSync();

        init();
    }

    private void init() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                ActionUtils.dpToPx(TAG_LEFT_MARGIN_DP),
                ActionUtils.dpToPx(TAG_TOP_MARGIN_DP),
                ActionUtils.dpToPx(TAG_RIGHT_MARGIN_DP),
                ActionUtils.dpToPx(TAG_BOTTOM_MARGIN_DP));
        setLayoutParams(layoutParams);

        setGravity(Gravity.CENTER);
        // mutate gives this view its own drawable state, so recolouring one chip does not change
        // other chips built from the same resource.
        setBackground(getContext().getDrawable(R.drawable.shape_chip).mutate());
        // White is only a starting text colour, which callers replace per tag.
        setTextColor(Color.WHITE);
        // The one-argument setTextSize takes scaled pixels (sp).
        setTextSize(TEXT_SIZE_SP);
    }

    public void setTagBackgroundColor(int colour) {
        // The cast relies on the background set in init being a GradientDrawable; a background of
        // another type would throw here.
        GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
        gradientDrawable.setColor(colour);
    }

    public void setTagStrokeColor(int strokeColor) {
        GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
        // setStroke sets width and colour together, so every call also re-applies the 2 dp width.
        gradientDrawable.setStroke(
                ActionUtils.dpToPx(SHAPE_STROKE_DP),
                strokeColor
        );
    }

    public void setTagTextColor(int colour) {
        setTextColor(colour);
    }
}
