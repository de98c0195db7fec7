package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** An inline (nested) feed post; level 1 sits right under its topic, deeper levels are replies. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InlineContent extends BaseFeedContent {
    @JsonProperty("level") private int level = 1;

    public int getLevel() {
        return level;
    }
}
