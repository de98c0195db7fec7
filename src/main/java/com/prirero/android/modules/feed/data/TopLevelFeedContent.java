package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.FeedAttachment;
import java.util.List;

/** A top-level feed post (topic or comment): its channel, attachments, supplementary text and video settings. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopLevelFeedContent extends BaseFeedContent {
    @JsonProperty("supplementary_text") private String supplementaryText;
    @JsonProperty("supplementary_icon_url") private String supplementaryIconUrl;
    @JsonProperty("feed_channel") private FeedChannel feedChannel;
    @JsonProperty("auto_play_video") private boolean autoPlayVideo;
    @JsonProperty("attachments") private List<FeedAttachment> attachments;
    private boolean showFullText;

    public String getSupplementaryText() {
        return supplementaryText;
    }

    public String getSupplementaryIconUrl() {
        return supplementaryIconUrl;
    }

    public FeedChannel getFeedChannel() {
        return feedChannel;
    }

    public boolean isAutoPlayVideo() {
        return autoPlayVideo;
    }

    public List<FeedAttachment> getAttachments() {
        return attachments;
    }

    /** Set once the reader expanded a shortened text, so later binds keep it whole. */
    public boolean isShowFullText() {
        return showFullText;
    }

    public void setShowFullText(boolean showFullText) {
        this.showFullText = showFullText;
    }

    /** The channel a post was written in, shown after the author as "preposition name". */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FeedChannel {
        @JsonProperty("name") private String name = "";
        @JsonProperty("preposition") private String preposition = "";

        public String getName() {
            return name;
        }

        public String getPreposition() {
            return preposition;
        }
    }
}
