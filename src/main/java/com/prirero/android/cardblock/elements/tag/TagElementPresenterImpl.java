/*
 * Maps a tag config onto its view in one setup call: it rejects a null config, then sets the
 * title, the tag list, selection and margin in that order, each either enabled with its value or
 * disabled. The presenter keeps no state besides the view it writes to.
 */
package com.prirero.android.cardblock.elements.tag;

import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

import o.Logger;

/**
 * Presenter that turns a TagElementConfig into the view's settings: the title and the list are
 * shown only when given, selection is off unless asked for, and margins left out are 8 dp.
 */
public class TagElementPresenterImpl implements TagElementContract.TagElementPresenter {

    public static final int TAG_DEFAULT_MARGIN_DP = 8;

    private final TagElementContract.TagElementView tagElementView;

    public TagElementPresenterImpl(TagElementContract.TagElementView tagElementView) {
        this.tagElementView = tagElementView;
    }

    @Override
    public void setup(TagElementConfig tagElementConfig) {
        if (tagElementConfig == null) {
            throw new RuntimeException("Tag config is NULL!");
        }

        String title = tagElementConfig.getTitle();
        // Null and "" both hide the title.
        if (title != null && !title.isEmpty()) {
            tagElementView.enableTitle();
            tagElementView.setTitle(title);
        } else {
            tagElementView.disableTitle();
        }

        List<TagElementImpl> tags = tagElementConfig.getTags();
        if (tags != null && !tags.isEmpty()) {
            tagElementView.enableList();
            tagElementView.setList(tags);
        } else {
            // A missing list hides the list and logs a warning, but setup still goes on to
            // selection and margins.
            tagElementView.disableList();
            Logger.warn("Block-Card: Tag list configuration is missing!");
        }

        // Comparing through Boolean.TRUE.equals avoids unboxing a null, which would throw; null
        // counts as false.
        if (Boolean.TRUE.equals(tagElementConfig.getSelectable())) {
            tagElementView.enableSelectable();
        } else {
            tagElementView.disableSelectable();
        }

        // The config's own margin object is completed in place, so after setup it holds 8 for
        // every side it left null.
        CardElementMargin margin = tagElementConfig.getCardElementMargin();
        if (margin == null) {
            margin = new CardElementMargin();
        }
        if (margin.getLeftMargin() == null) {
            margin.setLeftMargin(TAG_DEFAULT_MARGIN_DP);
        }
        if (margin.getTopMargin() == null) {
            margin.setTopMargin(TAG_DEFAULT_MARGIN_DP);
        }
        if (margin.getRightMargin() == null) {
            margin.setRightMargin(TAG_DEFAULT_MARGIN_DP);
        }
        if (margin.getBottomMargin() == null) {
            margin.setBottomMargin(TAG_DEFAULT_MARGIN_DP);
        }
        tagElementView.setMargin(margin);
    }
}
