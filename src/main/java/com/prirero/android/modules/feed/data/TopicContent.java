/*
 * Jackson reads a topic's description on top of the inherited top-level post fields; without that
 * key getDescription returns null.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A topic post: a title with a description. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicContent extends TopLevelFeedContent {
    @JsonProperty("description") private String description;

    public String getDescription() {
        return description;
    }
}
