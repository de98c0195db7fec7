/*
 * Describes a toolbar action button bound from JSON (label, icon, label side, order, disabled and
 * selected state, action) that can inflate itself into a parent view group. addAction inflates a
 * RelativeLayout item and styles it from a FooterToolbarText, using either one the caller passes
 * or a default made from the parent's context. It then places icon and label by labelPosition and
 * tags the row with the action path. A click listener is attached only when the button is not
 * disabled.
 */
package com.prirero.android.models;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.grainger.nssm2020.R;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.modules.feed.toolbar.FooterToolbarText;

import java.io.Serializable;

import o.GlideImageLoader;

public class AppScriptButton implements Serializable {

    /**
     * Alpha values for setImageAlpha on a 0 to 255 scale: 127 dims a disabled icon to about half,
     * and 255 is fully opaque.
     */
    private static final int HALF_OPACITY = 127;
    private static final int NO_OPACITY = 255;
    private static final long serialVersionUID = -1260681823461781157L;

    enum LabelPosition {
        /**
         * The JSON strings "left" and "right" map to these constants, and toString gives back the
         * same strings.
         */
        @JsonProperty("left")
        LEFT("left"),
        @JsonProperty("right")
        RIGHT("right");

        private String value;

        LabelPosition(String value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            return this.value;
        }
    }

    @JsonProperty("disabled")
    private boolean disabled;

    @JsonProperty("selected")
    private boolean selected;

    @JsonProperty("action")
    private AppScriptInfo action;

    private String label;
    private String iconUrl;
    @JsonProperty("label_position")
    private LabelPosition labelPosition = LabelPosition.RIGHT;

    @JsonProperty("order")
    private int order;

    public String getIconUrl() {
        return iconUrl;
    }

    @JsonProperty("icon_url")
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getOrder() {
        return order;
    }

    public String getLabel() {
        return label;
    }

    @JsonProperty("label")
    @JsonDeserialize(as = String.class)
    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public AppScriptInfo getAction() {
        return action;
    }

    public void addAction(ViewGroup parent, BlockCreator.BlockViewHolder viewHolder, BlockInfo blockInfo, AppScriptButtonClickListener.OnResult onResult) {
        FooterToolbarText footerToolbarText = new FooterToolbarText(parent.getContext());
        addAction(parent, viewHolder, blockInfo, onResult, footerToolbarText);
    }


    public void addAction(ViewGroup parent, BlockCreator.BlockViewHolder viewHolder, BlockInfo blockInfo, AppScriptButtonClickListener.OnResult onResult,
                          FooterToolbarText footerToolbarText) {
        RelativeLayout llContainer = (RelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.content_app_script_action_item, parent, false);
        // Each side is cleared on its own. The second call reads the left padding after the first
        // call, so when both flags are set both sides end at 0.
        if (footerToolbarText.getRemoveLeftParentPadding()) {
            llContainer.setPadding(0, llContainer.getPaddingTop(), llContainer.getPaddingRight(), llContainer.getPaddingBottom());
        }
        if (footerToolbarText.getRemoveRightParentPadding()) {
            llContainer.setPadding(llContainer.getPaddingLeft(), llContainer.getPaddingTop(), 0, llContainer.getPaddingBottom());
        }


        TypedValue outValue = new TypedValue();
        // Resolves the theme's borderless ripple attribute, following references, so the row shows
        // touch feedback.
        parent.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        llContainer.setBackgroundResource(outValue.resourceId);

        TextView tvActionLabel = (TextView) llContainer.findViewById(R.id.tvActionLabel);
        // A style of 0 means none is set, and the layout's own text appearance stays.
        if (footerToolbarText.getLabelStyle() != 0) {
            TextViewCompat.setTextAppearance(tvActionLabel, footerToolbarText.getLabelStyle());
        }
        tvActionLabel.setText(label);
        tvActionLabel.setContentDescription(label);
        // The size from footerToolbarText is applied in raw pixels, not sp.
        tvActionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, footerToolbarText.getTextSize());
        tvActionLabel.setTextColor(footerToolbarText.getTextColor());

        ImageView ivActionIcon = (ImageView) llContainer.findViewById(R.id.ivActionIcon);

        // A fresh wrap-content params object for the row; only its two horizontal margins come
        // from footerToolbarText.
        RelativeLayout.LayoutParams layoutParamsFull = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams) tvActionLabel.getLayoutParams();
        RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) ivActionIcon.getLayoutParams();

        // The icon is shown only for a non-empty URL; its content description reads
        // action.getPath(), so a row with an icon needs a non-null action.
        if (!TextUtils.isEmpty(iconUrl)) {
            ivActionIcon.setVisibility(View.VISIBLE);
            GlideImageLoader.RemoteActionCompatParcelizer(iconUrl, ivActionIcon);
            ivActionIcon.setContentDescription(action.getPath());
        } else {
            ivActionIcon.setVisibility(View.GONE);
        }

        // LEFT pins the label to the parent's left, with the normal margin to its right, and puts
        // the icon right of it. RIGHT and any other value pin the icon left and put the label
        // right of it.
        switch (labelPosition) {
            case LEFT:
                tvParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // getDimension returns float pixels, and the cast drops the fraction.
                tvParams.rightMargin = (int) parent.getContext().getResources().getDimension(R.dimen.margin_normal);
                ivParams.addRule(RelativeLayout.RIGHT_OF, tvActionLabel.getId());
                break;
            case RIGHT:
            default:
                ivParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                ivParams.rightMargin = (int) parent.getContext().getResources().getDimension(R.dimen.margin_normal);
                tvParams.addRule(RelativeLayout.RIGHT_OF, ivActionIcon.getId());
                break;
        }

        layoutParamsFull.leftMargin = footerToolbarText.getMarginLeft();
        layoutParamsFull.rightMargin = footerToolbarText.getMarginRight();

        // The changed params are set back on each view so the new rules and margins take effect.
        ivActionIcon.setLayoutParams(ivParams);
        tvActionLabel.setLayoutParams(tvParams);
        llContainer.setLayoutParams(layoutParamsFull);

        // The tag also reads action.getPath(), so every call needs a non-null action, with or
        // without an icon.
        llContainer.setTag(action.getPath());

        // A disabled button is dimmed and gets no click listener, but its label keeps full color.
        if (!isDisabled()) {
            ivActionIcon.setImageAlpha(NO_OPACITY);
            llContainer.setOnClickListener(new AppScriptButtonClickListener(null, blockInfo, this, viewHolder, onResult));
        } else {
            ivActionIcon.setImageAlpha(HALF_OPACITY);
        }

        // Each call adds a new row to the parent, so calling it twice for one parent adds two
        // rows.
        parent.addView(llContainer);
    }
}
