/*
 * Jackson reads a comment post's company, position and comment_image_url on top of the inherited
 * top-level post fields; keys not in the payload leave these getters returning null.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A comment post: its author's company and position and the comment's image. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentContent extends TopLevelFeedContent {
    @JsonProperty("company") private String company;
    @JsonProperty("position") private String position;
    /**
     * Kept apart from the inherited image_url, so a comment can carry both images.
     */
    @JsonProperty("comment_image_url") private String commentImageUrl;

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getCommentImageUrl() {
        return commentImageUrl;
    }
}
