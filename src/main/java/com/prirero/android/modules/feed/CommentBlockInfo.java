package com.prirero.android.modules.feed;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.modules.feed.data.CommentContent;

/** The info of a feed_comment block. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentBlockInfo extends AdjustableSizeBlockInfo<CommentContent> {
}
