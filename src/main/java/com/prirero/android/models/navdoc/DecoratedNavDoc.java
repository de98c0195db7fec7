/*
 * Adds two settings to the searchable, filterable row screen: the row grouping mode read from
 * "decoration" and the "header_filter" flag. decorationType is the only field with a setter, so
 * code can change the mode after reading.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.fragments.NavFragment;

/** A list screen whose rows may be grouped under section headers, with header filters on top. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DecoratedNavDoc extends SearchableAndFilterableNavDoc {
    /**
     * Without a "decoration" key the screen keeps PlainDecoration until setDecorationType replaces
     * it.
     */
    @JsonProperty("decoration")
    private NavFragment.DecorationType decorationType = NavFragment.DecorationType.PlainDecoration;
    @JsonProperty("header_filter")
    private boolean headerFilter;

    public NavFragment.DecorationType getDecorationType() {
        return decorationType;
    }

    public void setDecorationType(NavFragment.DecorationType decorationType) {
        this.decorationType = decorationType;
    }

    /**
     * False unless the document sets "header_filter" to true.
     */
    public boolean showHeaderFilter() {
        return headerFilter;
    }
}
