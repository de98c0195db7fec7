package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

/** The script a tap on the card runs: its path and params. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardBlockAction {
    @JsonProperty("path") private String actionPath;
    @JsonProperty("params") private JsonNode actionParams;

    public String getActionPath() {
        return actionPath;
    }

    public JsonNode getActionParams() {
        return actionParams;
    }
}
