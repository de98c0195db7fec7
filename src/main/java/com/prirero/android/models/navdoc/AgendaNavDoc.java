package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;

import java.io.Serializable;

/**
 * The agenda screen: the calendar of days (calendar_ds), the sessions of each day (the document's
 * own ds, paged), the filter categories (filters_ds), the list id its analytics and filter screen
 * use, a default search term, and what to show when a day is empty or a narrowing finds nothing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgendaNavDoc extends NavDoc {

    @JsonProperty("calendar_ds")
    private DataSource calendarDs;
    @JsonProperty("filters_ds")
    private DataSource filtersDs;
    @JsonProperty("list_id")
    private String listId;
    @JsonProperty("search_term")
    private String searchTerm;
    @JsonProperty("no_content")
    private EmptyStateData noContent = new EmptyStateData();
    @JsonProperty("no_results")
    private EmptyStateData noResults = new EmptyStateData();

    public DataSource getCalendarDs() {
        return calendarDs;
    }

    public DataSource getFiltersDs() {
        return filtersDs;
    }

    public String getListId() {
        return listId;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public EmptyStateData getNoContent() {
        return noContent;
    }

    public EmptyStateData getNoResults() {
        return noResults;
    }

    /** An empty day's picture (a URL, or a path on the event node) and its translation key. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EmptyStateData implements Serializable {
        @JsonProperty("icon")
        private String icon;
        @JsonProperty("label")
        private String label;

        public String getIcon() {
            return icon;
        }

        public String getLabel() {
            return label;
        }
    }
}
