package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.LinkedText;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.modules.feed.InlineBlockInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What every feed block shows: its nested inline blocks, the page before them, and a post's text, image or video. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseFeedContent extends BlockContent {
    @JsonProperty("inline_blocks") private List<InlineBlockInfo> inlineBlocks = new ArrayList<>();
    @JsonProperty("previous_page") private Map<String, Object> previousPage;
    @JsonProperty("time") private String time;
    @JsonProperty("avatar_url") private String avatarUrl;
    @JsonProperty("message") private String message;
    @JsonProperty("image_url") private String imageUrl;
    @JsonProperty("image_aspect_ratio") private double imageAspectRatio;
    @JsonProperty("video_url") private String videoUrl;
    @JsonProperty("links") private List<LinkedText> links;

    public List<InlineBlockInfo> getInlineBlocks() {
        return inlineBlocks;
    }

    public Map<String, Object> getPreviousPage() {
        return previousPage;
    }

    public String getTime() {
        return time;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getImageAspectRatio() {
        return imageAspectRatio;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /** A post with a video shows the video's still as its image and plays the video on a tap. */
    public boolean isVideoContent() {
        return videoUrl != null && !videoUrl.isEmpty();
    }

    public List<LinkedText> getLinks() {
        return links;
    }
}
