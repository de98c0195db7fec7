package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.Map;

/** One entry of a post's menu: its label and the script (path and params) it runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedContextualMenuAction {
    @JsonProperty("label") private String label;
    @JsonProperty("path") private String path = "";
    @JsonProperty("params") private Map<String, Object> params;

    public String getLabel() {
        return label;
    }

    public String getPath() {
        return path;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
