/*
 * Lays out a list of content blocks in a RelativeLayout: one stacked column on phones, two
 * balanced columns on tablets. relayoutBlocks walks blockInfos in order. For each entry it reuses
 * the fragment's matching BlockCreator or builds a new one, then positions the block view with
 * RelativeLayout rules through placeLeft, placeRight and placeFullWidth. Those helpers share the
 * running column state in BlocksHolder: the last view in each column, the summed height
 * multipliers, and whether the next block must go under a given column. The fragment's creator
 * list then becomes exactly the creators used in this pass, and the leftovers are unregistered.
 */
package com.prirero.android.ui.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.grainger.nssm2020.R;
import com.prirero.android.fragments.BlocksNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import o.BaseNavView;
import o.ScrollerView;
import o.App;
import java.util.function.Predicate;
import o.Logger;
import java.util.stream.Collectors;

public final class BlocksFragmentView extends BaseNavView<NavDoc, BlocksNavFragment> {

    /**
     * Built in the constructor before the theming call, because that override reads the holder's
     * container and scroller.
     */
    private BlocksHolder holder;

    /**
     * Blocks to show, in display order; while null, relayoutBlocks does nothing.
     */
    public List<BlockInfo<?, ?>> blockInfos;

    public BlocksFragmentView(BlocksNavFragment fragment, NavDoc navDoc, View rootView) {
        super(fragment, navDoc, rootView);
        holder = new BlocksHolder(rootView);
        RemoteActionCompatParcelizer();
    }

    /** The blocks fragment this view belongs to; null once the view is cleared. */
    private BlocksNavFragment getFragment() {
        return currentFragment();
    }

    /**
     * Locks on this view. It rebuilds the container from scratch: the old views, the scroller and
     * the column state are reset first, so placement always starts from empty columns at height 0.
     */
    synchronized public final void relayoutBlocks() {
        if (blockInfos == null) {
            return;
        }

        final List<BlockCreator<?, ?, ?>> newBlockCreators = new ArrayList<>();

        holder.blocksContainer.removeAllViews();
        holder.scroller.reset();
        holder.leftColumn = null;
        holder.rightColumn = null;
        holder.leftHeight = 0;
        holder.rightHeight = 0;
        holder.nextGroup = GroupBelowPrevious.NONE;

        // Reused creators keep their old layout params, so every rule the placement helpers can
        // add is stripped here; otherwise stale LEFT_OF or BELOW rules would mix with the new
        // ones.
        for (BlockCreator<?, ?, ?> blockCreator : (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList())) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) blockCreator.viewHolder.getBlockView().getLayoutParams();
            for (HomePositionRules rule : HomePositionRules.values()) {
                lp.removeRule(rule.rule);
            }
        }

        final LayoutInflater layoutInflater = currentFragment().getActivity().getLayoutInflater();
        // The spacer is added before any block and marks the split between columns; half-width
        // blocks anchor LEFT_OF or RIGHT_OF its id.
        holder.spacerView = layoutInflater.inflate(R.layout.fragment_blocks_spacer, holder.blocksContainer, false);
        holder.blocksContainer.addView(holder.spacerView);

        int i = 0;
        JsonNode nav = ThemeHelper.getInstanceSync().getTheme().getNav(getNavDoc());
        for (final BlockInfo<?, ?> blockInfo : blockInfos) {
            // i is 1-based and is handed to both the create path and the reuse path as the block's
            // position.
            i++;

            BlockCreator<?, ?, ?> oldBlockCreator = findCreator(blockInfo);
            BlockCreator<?, ?, ?> blockCreatorTemp = null;
                final BlockCreator<?, ?, ?> blockCreator;

            try {
                if (oldBlockCreator == null) {
                    blockCreatorTemp = blockInfo
                            .getNewBlockCreator()
                            .createNewBlockView(holder.blocksContainer, i)
                            .withNavThemeDirectives(nav)
                            .registerReloadTriggers()
                            .adjustViewHeight();
                } else {
                    // Raw cast so the wildcard-typed creator can take this BlockInfo; the creator
                    // and its view are kept and only refreshed.
                    blockCreatorTemp = ((BlockCreator) oldBlockCreator)
                            .withUpdatedBlockInfo(blockInfo)
                            .withNewViewId(i);
                }
                blockCreator = blockCreatorTemp;

                // Passes a callback that sets up the view and then themes it; when that callback
                // runs is up to loadLazyBlockData.
                blockCreator.loadLazyBlockData(() -> blockCreator.setupBlockView().themeBlockView());

                ViewGroup blockView = blockCreator.viewHolder.getBlockView();
                BlockInfo.UiInfo uiInfo = blockCreator.getUiInfo();
                // The label lets the special cases below skip setLayoutParams and the next-below
                // check. When uiInfo is null, no placement rules are added at all.
                placement:
                if (uiInfo != null) {
                    BlockInfo.UiInfo.Width width = uiInfo.getWidth();
                    int height = uiInfo.getHeight().getHeightMultiplier();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) blockView.getLayoutParams();
                    if (App.instance.isTablet()) {
                        // A previous block asked for this one to sit under it, so the column is
                        // forced, ignoring heights. A FULL block still spans both columns. The
                        // flag is cleared after one use.
                        if (holder.nextGroup != GroupBelowPrevious.NONE) {
                            if (width == BlockInfo.UiInfo.Width.FULL) {
                                placeFullWidth(lp, blockView, height);
                            } else {
                                if (holder.nextGroup == GroupBelowPrevious.LEFT) {
                                    placeLeft(lp, blockView, height);
                                } else {
                                    placeRight(lp, blockView, height);
                                }
                            }
                            holder.nextGroup = GroupBelowPrevious.NONE;
                        } else {
                            // Balances columns by summed height multipliers. Example: HALF of
                            // height 2 with both at 0 goes left (left=2); HALF of height 1 goes
                            // right (right=1); another HALF of height 1 still goes right since 2>1
                            // (right=2); then a FULL block at 2=2 goes under the left column and
                            // both become 3.
                            if (holder.leftHeight == holder.rightHeight) {
                                if (width != BlockInfo.UiInfo.Width.FULL) {
                                    placeLeft(lp, blockView, height);
                                } else {
                                    placeFullWidth(lp, blockView, height);
                                }
                            } else if (holder.leftHeight > holder.rightHeight) {
                                // When heights differ, only HALF goes to the shorter side; any
                                // other width is placed full width.
                                if (width == BlockInfo.UiInfo.Width.HALF) {
                                    placeRight(lp, blockView, height);
                                } else {
                                    placeFullWidth(lp, blockView, height);
                                }
                            } else if (holder.leftHeight < holder.rightHeight) {
                                if (width == BlockInfo.UiInfo.Width.HALF) {
                                    placeLeft(lp, blockView, height);
                                } else {
                                    placeFullWidth(lp, blockView, height);
                                }
                            }
                        }
                    } else {
                        // Phones always get full-width blocks, so each one stacks under the
                        // previous and both heights grow together.
                        placeFullWidth(lp, blockView, height);
                    }

                    // special cases

                    BlockInfo bi = blockCreator.getBlockInfo();
                    if (bi != null) {
                        switch (bi.getBlockType()) {
                            case BANNER_IMAGE:
                                lp.leftMargin = 0;
                                lp.rightMargin = 0;
                                break placement;
                            case SEPARATOR:
                            case TOGGLE:
                            case LIST_HEADER:
                                lp.leftMargin = 0;
                                lp.rightMargin = 0;
                                lp.topMargin = 0;
                                lp.bottomMargin = 0;
                                break placement;
                            default:
                                break;
                        }
                    }
                    blockView.setLayoutParams(lp);
                    // A full-width block is stored as both leftColumn and rightColumn, so it
                    // matches rightColumn here and sets RIGHT; the next HALF block then goes
                    // right.
                    if (uiInfo.isNextBlockBelowRequired()) {
                        if (blockView == holder.rightColumn) {
                            holder.nextGroup = GroupBelowPrevious.RIGHT;
                        } else {
                            holder.nextGroup = GroupBelowPrevious.LEFT;
                        }
                    }
                }

                // A reused view may still be attached elsewhere, and addView rejects a child that
                // already has a parent.
                if (blockCreator.viewHolder.getBlockView().getParent() != null) {
                    ((ViewGroup) blockCreator.viewHolder.getBlockView().getParent()).removeView(blockCreator.viewHolder.getBlockView());
                }
                holder.blocksContainer.addView(blockCreator.viewHolder.getBlockView());

                newBlockCreators.add(blockCreator);
            } catch (Exception e) {
                // A failing block is skipped, not shown. A new creator is unregistered here. A
                // reused one is left out of newBlockCreators, so the cleanup below unregisters it.
                Logger.report(e, "Malformed block's data found for: " + blockInfo.getId());
                if (oldBlockCreator == null && blockCreatorTemp != null) {
                    blockCreatorTemp.unregisterFromChanges();
                }
            }
        }

        // clean up old block creators
        (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()).removeAll(newBlockCreators);
        // After removeAll, only creators not used in this pass remain, and they stop listening for
        // changes before the list is replaced.
        for (BlockCreator<?, ?, ?> col : (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList())) {
            col.unregisterFromChanges();
        }
        (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()).clear();
        (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()).addAll(newBlockCreators);
        focusHintEditText();
    }

    /**
     * Returns the first existing creator that reports it came from this info, or null when none
     * matches or the fragment is gone.
     */
    private BlockCreator<?, ?, ?> findCreator(BlockInfo<?, ?> info) {
        for (BlockCreator<?, ?, ?> row : (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList())) {
            if (row.isFromBlockInfo(info)) {
                return row;
            }
        }
        return null;
    }

    // focuses the hint text field when it is the only one among the blocks
    private void focusHintEditText() {
        // Runs on the creator list just rebuilt by relayoutBlocks; with zero or several hint
        // fields, nothing is focused.
        List<BlockCreator<?, ?, ?>> blockCreators = getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList();
        Predicate<BlockCreator> isHintEditText = c -> c instanceof HintEditTextBlockCreator;
        List creatorsWithHint = blockCreators.stream().filter(c -> isHintEditText.test(c)).collect(Collectors.toList());
        if (creatorsWithHint.size() == 1) {
            ((HintEditTextBlockCreator) creatorsWithHint.get(0)).focusEditTextAndShowSoftKeyboard();
        }
    }

    /**
     * Column the next block must be placed under, set when a block's UiInfo requires the next
     * block below it.
     */
    public enum GroupBelowPrevious {
        NONE, LEFT, RIGHT
    }

    /**
     * The inner margin is half of block_margin, so two side-by-side halves leave one full margin
     * between them. Adds height to the left total only.
     */
    private void placeLeft(RelativeLayout.LayoutParams lp, ViewGroup blockView, int height) {
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.LEFT_OF, holder.spacerView.getId());
        lp.rightMargin = (int) blockView.getContext().getResources().getDimension(R.dimen.block_margin) / 2;
        belowLeftColumn(lp);
        holder.leftColumn = blockView;
        holder.leftHeight += height;
    }

    /**
     * Stacks under the last view in the left column, or at the container top when the column is
     * still empty.
     */
    private void belowLeftColumn(RelativeLayout.LayoutParams lp) {
        if (holder.leftColumn != null) {
            lp.addRule(RelativeLayout.BELOW, holder.leftColumn.getId());
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    private void placeRight(RelativeLayout.LayoutParams lp, ViewGroup blockView, int height) {
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.RIGHT_OF, holder.spacerView.getId());
        lp.leftMargin = (int) blockView.getContext().getResources().getDimension(R.dimen.block_margin) / 2;
        belowRightColumn(lp);
        holder.rightColumn = blockView;
        holder.rightHeight += height;
    }

    private void belowRightColumn(RelativeLayout.LayoutParams lp) {
        if (holder.rightColumn != null) {
            lp.addRule(RelativeLayout.BELOW, holder.rightColumn.getId());
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    /**
     * Sits under whichever column is taller, or the left one on a tie, then levels both totals.
     * Example: left=2, right=3, height 1 goes under the right column and both become 4.
     */
    private void placeFullWidth(RelativeLayout.LayoutParams lp, ViewGroup blockView, int height) {
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.leftMargin = lp.rightMargin = (int) blockView.getContext().getResources().getDimension(R.dimen.block_margin);
        if (holder.leftHeight >= holder.rightHeight) {
            belowLeftColumn(lp);
            holder.leftHeight += height;
            holder.rightHeight = holder.leftHeight;
        } else {
            belowRightColumn(lp);
            holder.rightHeight += height;
            holder.leftHeight = holder.rightHeight;
        }
        holder.leftColumn = blockView;
        holder.rightColumn = blockView;
    }

    @Override
    protected final void RemoteActionCompatParcelizer() {
        super.RemoteActionCompatParcelizer();
        JsonNode nav = ThemeHelper.getInstanceSync().getTheme().getNav(getNavDoc());
        Themer.INSTANCE.applyBackground("view", holder.blocksContainer, nav, ContrastModeColor.Background4);
        Themer.INSTANCE.applyScrollBackground("view", holder.scroller, nav, null);
    }

    @Override
    public final void read() {
        // Re-themes every existing creator with the current nav directives, without rebuilding or
        // repositioning views.
        JsonNode nav = ThemeHelper.getInstanceSync().getTheme().getNav(getNavDoc());
        for (BlockCreator<?, ?, ?> blockCreator : (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList())) {
            blockCreator.withNavThemeDirectives(nav)
                    .reThemeBlockView();
        }
        RemoteActionCompatParcelizer();
    }

    /** Swaps the loading progress bar for the laid-out blocks. */
    public final void showBlocks() {
        // The RatingCompat view is only faded out when the holder has one.
        if (holder.RatingCompat != null) {
            fadeOut(holder.RatingCompat);
        }
        fadeIn(holder.blocksContainer);
    }

    /**
     * Leaves column state and creators untouched; relayoutBlocks resets the column state itself
     * before placing.
     */
    public final void clearBlocks() {
        holder.blocksContainer.removeAllViews();
        holder.scroller.reset();
    }

    @Override
    public final IconCompatParcelizer MediaBrowserCompat$MediaItem() {
        return holder;
    }

    /**
     * Covers every rule that placeLeft, placeRight, placeFullWidth and the below helpers can add,
     * so relayout can strip them; a new rule added there must be listed here too.
     */
    public enum HomePositionRules {
        ALIGN_PARENT_LEFT(RelativeLayout.ALIGN_PARENT_LEFT),
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT),
        LEFT_OF(RelativeLayout.LEFT_OF),
        RIGHT_OF(RelativeLayout.RIGHT_OF),
        ALIGN_PARENT_TOP(RelativeLayout.ALIGN_PARENT_TOP),
        BELOW(RelativeLayout.BELOW);

        final int rule;

        HomePositionRules(int rule) {
            this.rule = rule;
        }
    }

    /**
     * Holds the container views plus the running placement state that relayoutBlocks resets and
     * the place helpers update.
     */
    public final class BlocksHolder extends IconCompatParcelizer {

        View spacerView;

        /**
         * Last view placed in the left column; the next left block goes BELOW it. A full-width
         * block is stored in both columns.
         */
        ViewGroup leftColumn;

        ViewGroup rightColumn;

        GroupBelowPrevious nextGroup = GroupBelowPrevious.NONE;

        /**
         * Sums of UiInfo height multipliers, not pixels; used only to compare columns.
         */
        int leftHeight = 0;

        int rightHeight = 0;
        protected final ScrollerView scroller; protected final RelativeLayout blocksContainer;

        public BlocksHolder(View rootView) {
            super(rootView);
            scroller = rootView.findViewById(R.id.scroller);
            blocksContainer = rootView.findViewById(R.id.blocks_container);

        }
    }
}
