package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A blocks list screen: its blocks come from its data source, laid out in columns (per
 * orientation), under an optional parallax header image, with optional pull-to-refresh, list
 * padding and dividers between the blocks; it may be searched, starting from a given term.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BlocksListNavDoc extends SearchableAndFilterableNavDoc {
    @JsonProperty("portrait_columns") private int portraitColumnCount = 1;
    @JsonProperty("landscape_columns") private int landscapeColumnCount = 1;
    @JsonProperty("landscape_column_thin") private boolean landscapeColumnThin;
    @JsonProperty("pull_to_refresh") private boolean pullToRefreshEnabled = true;
    @JsonProperty("parallax_header") private ParallaxHeader parallaxHeader;
    @JsonProperty("list_padding") private ListPadding listPadding = new ListPadding();
    @JsonProperty("list_divider") private ListDivider listDivider;
    @JsonProperty("searchable") private boolean searchable;
    @JsonProperty("search_term") private String searchTerm;

    public int getPortraitColumnCount() {
        return portraitColumnCount;
    }

    public int getLandscapeColumnCount() {
        return landscapeColumnCount;
    }

    public boolean isLandscapeColumnThin() {
        return landscapeColumnThin;
    }

    public boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }

    public ParallaxHeader getParallaxHeader() {
        return parallaxHeader;
    }

    public ListPadding getListPadding() {
        return listPadding;
    }

    public ListDivider getListDivider() {
        return listDivider;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    /** The image shown over the list, collapsing as it scrolls. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ParallaxHeader implements Serializable {
        @JsonProperty("image_url") private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /** The list's padding in dp, across and down. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ListPadding implements Serializable {
        @JsonProperty("horizontal") private float horizontal;
        @JsonProperty("vertical") private float vertical;

        public float getHorizontal() {
            return horizontal;
        }

        public float getVertical() {
            return vertical;
        }
    }

    /** The line drawn between blocks: its colour and thickness in dp. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ListDivider implements Serializable {
        @JsonProperty("color") private String color;
        @JsonProperty("thickness") private float thickness = 1;

        public String getColor() {
            return color;
        }

        public float getThickness() {
            return thickness;
        }
    }
}
