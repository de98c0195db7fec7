package com.prirero.android.modules.feed;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.modules.feed.data.TopicContent;

/** The info of a feed_topic block. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicBlockInfo extends AdjustableSizeBlockInfo<TopicContent> {
}
