/*
 * Holds the two button lists Jackson reads for a post's footer, each behind a plain getter.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptButton;
import java.util.ArrayList;
import java.util.List;

/** A post's footer: preset toolbar actions, or else the footer block's buttons. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedToolbarActions {
    /**
     * Both lists start empty, so a payload that omits either key yields an empty list, not null;
     * an explicit JSON null still replaces it with null.
     */
    @JsonProperty("footer_actions") private List<AppScriptButton> footerActions = new ArrayList<>();
    @JsonProperty("footer_block") private List<AppScriptButton> footerBlock = new ArrayList<>();

    public List<AppScriptButton> getFooterActions() {
        return footerActions;
    }

    public List<AppScriptButton> getFooterBlock() {
        return footerBlock;
    }
}
