package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/** What a list shows when it is empty or nothing matches: a title, a text and a button with its events. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoDataPlaceholder implements Serializable {
    @JsonProperty("title")
    private String title;
    @JsonProperty("description")
    private String description;
    @JsonProperty("button_caption")
    private String buttonCaption;
    @JsonProperty("on")
    private List<NavEvent> navEventSpecs;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonCaption() {
        return buttonCaption;
    }

    public List<NavEvent> getNavEventSpecs() {
        return navEventSpecs;
    }
}
