/*
 * Shows a list header: setupBlockView fills the subtitle, or hides it when the text is empty.
 * themeBlockView styles the subtitle and title with the Foreground1 contrast colour. The holder
 * supplies this layout's title id through getBlockTitleId.
 */
package com.prirero.android.models.block.common;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.NullNode;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

public class ListHeaderBlockCreator extends NewBlockCreator<ListHeaderContent, ListHeaderBlockCreator.ListHeaderBlockViewHolder> {

    ListHeaderBlockCreator() {
        super();
    }

    @Override
    public ListHeaderBlockCreator setupBlockView() {
        super.setupBlockView();

        // The subtitle is shown as plain text, without a render step, and collapses with GONE when
        // null or empty.
        if (!TextUtils.isEmpty(getBlockContent().getSubtitle())) {
            ((ListHeaderBlockViewHolder) viewHolder).subtitle.setVisibility(View.VISIBLE);
            ((ListHeaderBlockViewHolder) viewHolder).subtitle.setText(getBlockContent().getSubtitle());
        } else {
            ((ListHeaderBlockViewHolder) viewHolder).subtitle.setVisibility(View.GONE);
        }

        return this;
    }

    @Override
    public ListHeaderBlockCreator themeBlockView() {
        super.themeBlockView();
        // An empty NullNode is passed as the directives, so no per-block directive values reach
        // these calls; only the Foreground1 colour is supplied, for both subtitle and title.
        Themer.INSTANCE.applyTextStyle(null, ((ListHeaderBlockViewHolder) viewHolder).subtitle, NullNode.getInstance(), ContrastModeColor.Foreground1);
        Themer.INSTANCE.applyTextStyle(null, ((ListHeaderBlockViewHolder) viewHolder).titleView, NullNode.getInstance(), ContrastModeColor.Foreground1);
        return this;
    }

    public static class ListHeaderBlockViewHolder extends BlockCreator.BlockViewHolder {

        TextView subtitle;

        public ListHeaderBlockViewHolder(ViewGroup blockView) {
            super(blockView);

            subtitle = blockView.findViewById(com.grainger.nssm2020.R.id.listHeaderSubtitle);
        }

        /**
         * Points the title lookup at listHeaderTitle, the id this block's layout uses for its
         * title.
         */
        @Override
        public int getBlockTitleId() {
            return com.grainger.nssm2020.R.id.listHeaderTitle;
        }
    }
}
