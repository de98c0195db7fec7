/*
 * Jackson reads a text block's extra fields from the content JSON and skips unknown keys, while
 * the title comes from BlockContent.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A text block's content: subtitle, body text and its images (beside the title, left and right). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TextContent extends BlockContent {
    /**
     * Each field stays null when its key is absent, and its getter returns it as read.
     */
    @JsonProperty("subtitle") private String subtitleText;
    @JsonProperty("body") private String bodyText;
    /**
     * Images are kept as the uri strings the JSON gives.
     */
    @JsonProperty("title_image") private String titleImageUri;
    @JsonProperty("left_image") private String leftImageUri;
    @JsonProperty("right_image") private String rightImageUri;

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getBodyText() {
        return bodyText;
    }

    public String getTitleImageUri() {
        return titleImageUri;
    }

    public String getLeftImageUri() {
        return leftImageUri;
    }

    public String getRightImageUri() {
        return rightImageUri;
    }
}
