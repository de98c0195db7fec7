package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.ArrayList;
import java.util.List;

/** A post's "more" menu: the icon that opens it and the actions it lists. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedContextualMenu {
    @JsonProperty("icon_url") private String iconUrl;
    @JsonProperty("actions") private List<FeedContextualMenuAction> actions = new ArrayList<>();

    public String getIconUrl() {
        return iconUrl;
    }

    public List<FeedContextualMenuAction> getActions() {
        return actions;
    }
}
