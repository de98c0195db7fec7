package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.NoDataPlaceholder;

import java.util.List;

/**
 * A row screen the user can search (with a default term and the template a row is searched by)
 * and filter (by the filter settings), with what to show when it is empty or nothing matches.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchableAndFilterableNavDoc extends RenderableNavDoc {
    @JsonProperty("searchable")
    private boolean searchable;
    @JsonProperty("search_term")
    private String searchTerm;
    @JsonProperty("search_template")
    private String searchTemplate;
    @JsonProperty("filters")
    private List<FilterSettings> filterSettings;
    @JsonProperty("nothing_found")
    private NoDataPlaceholder nothingFoundPlaceholder;
    @JsonProperty("nothing_match")
    private NoDataPlaceholder nothingMatchPlaceholder;

    public boolean isSearchable() {
        return searchable;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getSearchTemplate() {
        return searchTemplate;
    }

    public List<FilterSettings> getFilterSettings() {
        return filterSettings;
    }

    public NoDataPlaceholder getNothingFoundPlaceholder() {
        return nothingFoundPlaceholder;
    }

    public NoDataPlaceholder getNothingMatchPlaceholder() {
        return nothingMatchPlaceholder;
    }
}
