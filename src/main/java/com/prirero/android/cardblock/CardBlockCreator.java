/*
 * Builds and themes a card block from its CardBlockInfo. setupBlockView runs once per creator: it
 * reads the element list from the embedded block data, adds each element's view to the card's
 * linear layout, and then hides the placeholder image. themeBlockView then sets the card's
 * background color and, when an action is configured, a click listener that writes a single
 * runscript string through ActionUtils. A null cardElements field marks a creator that has not
 * been set up yet. The setters let a caller supply the view holder and elements directly.
 */
package com.prirero.android.cardblock;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.grainger.nssm2020.R;
import com.prirero.android.cardblock.data.CardBlockAction;
import com.prirero.android.cardblock.data.CardBlockContent;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

import java.util.ArrayList;
import java.util.List;

import o.AppComponents;
import o.Logger;
import com.prirero.android.cardblock.util.ActionUtils;

public class CardBlockCreator extends NewBlockCreator<CardBlockContent, CardBlockCreator.CardBlockViewHolder> {

    public static final String CARD_DEFAULT_WHITE_BACKGROUND_COLOR = "#ffffffff";
    /**
     * Stays null until setupBlockView runs. Once it is non-null, setupBlockView skips element
     * building, so elements passed through setCardElements beforehand are never added unless
     * addCardElementsViews is called directly.
     */
    private List<CardElementImpl> cardElements;

    /**
     * While custom appearance is on, this helper's Background3 color replaces the card's own theme
     * color in every branch of setCardBackgroundColor.
     */
    private final ContrastModeHelper contrastModeHelper = AppComponents.getContrastModeHelper();
    @Override
    public BlockCreator setupBlockView() {

        super.setupBlockView();

        if (cardElements == null) {

            cardElements = new ArrayList<>();

            CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();
            // Without embedded data the list stays empty, so no element views are added, but the
            // placeholder is still hidden.
            if (cardBlockInfo.getEmbeddedBlockData() != null) {
                cardElements = cardBlockInfo.getEmbeddedBlockData().getElements();
            }

            addCardElementsViews();

            hideCardPlaceHolder();
        }

        return this;
    }

    public void addCardElementsViews() {

        try {

            // With no view holder nothing is added. cardElements is already non-null by then, so a
            // later setupBlockView does not retry.
            if (viewHolder != null) {

                for (CardElement cardElement : cardElements) {
                    // Each element gets the whole item view in setupView before its getView result
                    // is added to the card layout.
                    cardElement.setupView(viewHolder.itemView);

                    View elementView = cardElement.getView();
                    viewHolder.blockCardLayout.addView(elementView);
                }
            }

        } catch (Exception e) {

            // A failure in any element, including a null element list, is reported here and stops
            // the loop. Views added before the failure stay in the layout.
            Logger.report(e);
        }

    }

    public void hideCardPlaceHolder() {

        if (viewHolder != null) {

            // The card layout is set to full width and to a height that wraps its content, so it
            // sizes to the added elements once the placeholder is gone.
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            viewHolder.blockCardLayout.setLayoutParams(frameLayoutParams);
            viewHolder.cardBlockPlaceholder.setVisibility(View.GONE);

        }

    }


    @Override
    public BlockCreator themeBlockView() {

        // The color is applied first and the click listener second. Only the listener step can
        // throw out of this method.
        setCardBackgroundColor();

        setActionClickListener();

        return this;
    }

    public void setCardBackgroundColor() {

        try {

            CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();
            // A null theme, a null color or an empty color string all lead to the white default. A
            // null embedded data object throws here and is handled by the catch.
            if (cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme() != null && cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor() != null && !cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor().isEmpty()) {

                // colorOrDefault is given opaque white as the fallback for this theme string.
                String backgroundColor = cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor();
                ((CardView) viewHolder.rootCardView).setCardBackgroundColor(contrastModeHelper.getHasCustomAppearance() ? contrastModeHelper.resolveColor(ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)) : ThemeHelper.getInstanceSync().colorOrDefault(backgroundColor, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)));

            }
            else {
                ((CardView) viewHolder.rootCardView).setCardBackgroundColor(contrastModeHelper.getHasCustomAppearance() ? contrastModeHelper.resolveColor(ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)) : Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
            }

        } catch (Exception e) {

            // The error is logged, and then the same fallback is applied as in the else branch:
            // Background3 under custom appearance, otherwise white.
            showErrorLog("Block-Card - Exception while setting the background color card: " + e);
            ((CardView) viewHolder.rootCardView).setCardBackgroundColor(contrastModeHelper.getHasCustomAppearance() ? contrastModeHelper.resolveColor(ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)) : Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
        }

    }

    private void setActionClickListener() {

        CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();
        // There is no catch here, so a card with no embedded data gets no click listener.
        if (cardBlockInfo.getEmbeddedBlockData() == null) {
            return;
        }
        CardBlockAction cardBlockAction = cardBlockInfo.getEmbeddedBlockData().getCardBlockAction();

        if (cardBlockAction != null) {
            // Each click builds a new list holding exactly one script string.
            viewHolder.rootCardView.setOnClickListener(view -> {
                ArrayList<String> scriptsList = new ArrayList<>();
                String actionScript = "prirero://runscript?" + "{\"path\":\"" + cardBlockAction.getActionPath() + "\",\"params\":" + cardBlockAction.getActionParams() + "}";
                scriptsList.add(actionScript);
                ActionUtils.write(scriptsList);
            });
        }
    }

    /**
     * The ViewHolder pattern is used to reduce calls to findViewById by caching the result of findViewById()
     * Whenever we need a view, we can ask the ViewHolder for it.
     */
    public static class CardBlockViewHolder extends BlockCreator.BlockViewHolder {
        /**
         * This is the parent view itself. setCardBackgroundColor casts it to CardView, so the
         * holder must be built on a CardView.
         */
        public ViewGroup rootCardView;
        public LinearLayout blockCardLayout;
        public ImageView cardBlockPlaceholder;

        public CardBlockViewHolder(ViewGroup parent) {
            super(parent);

            this.rootCardView = parent;
            blockCardLayout = (LinearLayout) parent.findViewById(R.id.blockCardLayout);
            cardBlockPlaceholder = (ImageView)parent.findViewById(R.id.cardBlockPlaceholder);
        }

        public LinearLayout getBlockCardLayout() {
            return blockCardLayout;
        }
    }

    public void showErrorLog(String message) {
        Logger.error(message);
    }

    public void setCardBlockViewHolder(CardBlockViewHolder viewHolder) {
        // Assigns the viewHolder inherited from NewBlockCreator, which is read by every view step
        // above.
        this.viewHolder = viewHolder;
    }

    public void setCardElements(List<CardElementImpl> cardElements) {
        this.cardElements = cardElements;
    }

}
