package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A file or link attached to a feed post: an icon, a title and subtitle, and the script a tap runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedAttachment {
    @JsonProperty("icon_url") private String iconUrl;
    @JsonProperty("title") private String title;
    @JsonProperty("subtitle") private String subtitle;
    @JsonProperty("action") private AppScriptInfo action;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public AppScriptInfo getAction() {
        return action;
    }
}
