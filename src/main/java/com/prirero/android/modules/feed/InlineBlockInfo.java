package com.prirero.android.modules.feed;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.modules.feed.data.InlineContent;

/** The info of a feed_inline block. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InlineBlockInfo extends AdjustableSizeBlockInfo<InlineContent> {
}
