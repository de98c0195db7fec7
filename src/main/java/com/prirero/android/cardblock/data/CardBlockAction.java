package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.carousel.CarouselElementContract;
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementContract;

/** The script a tap runs (on the card, a media-text side title or a carousel's detail): its path and params. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardBlockAction implements MediaTextElementContract.MediaTextSideTitleAction,
        CarouselElementContract.CarouselDetailAction {
    @JsonProperty("path") private String actionPath;
    @JsonProperty("params") private JsonNode actionParams;

    @Override
    public String getActionPath() {
        return actionPath;
    }

    @Override
    public JsonNode getActionParams() {
        return actionParams;
    }
}
