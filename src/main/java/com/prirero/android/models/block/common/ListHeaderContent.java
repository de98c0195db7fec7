package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

/** A list header block's content: a subtitle under the title. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListHeaderContent extends BlockContent {
    @JsonProperty("subtitle") private String subtitle;

    public String getSubtitle() {
        return subtitle;
    }
}
