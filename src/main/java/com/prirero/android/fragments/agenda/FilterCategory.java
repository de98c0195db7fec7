package com.prirero.android.fragments.agenda;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.SerializationUtils;

import java.io.Serializable;
import java.util.List;

/**
 * One category of the agenda's filters: its label, the session field it narrows, whether its
 * options show as a list of switches or as tags, and the options, each remembering its selection.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterCategory implements Serializable {

    public enum FilterCategoryMode {
        @JsonProperty("list") List,
        @JsonProperty("tags") Tags
    }

    @JsonProperty("label")
    private String label;
    @JsonProperty("field")
    private String field;
    @JsonProperty("mode")
    private FilterCategoryMode mode = FilterCategoryMode.List;
    @JsonProperty("options")
    private List<FilterOption> options;

    public String getLabel() {
        return label;
    }

    public String getField() {
        return field;
    }

    public FilterCategoryMode getMode() {
        return mode;
    }

    public List<FilterOption> getOptions() {
        return options;
    }

    /** A deep copy: selections made on it leave this category's options as they are. */
    public FilterCategory copy() {
        return SerializationUtils.clone(this);
    }

    /** One value of a category; colours are hex strings used by the tag chips. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FilterOption implements Serializable {
        @JsonProperty("label")
        private String label;
        @JsonProperty("value")
        private String value;
        @JsonProperty("selected")
        private boolean selected;
        @JsonProperty("font_color")
        private String fontColor;
        @JsonProperty("background_color")
        private String backgroundColor;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getFontColor() {
            return fontColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }
    }
}
