/*
 * Jackson fills each item from a nav document's JSON, turning its "type" string into the enum
 * through fromName and skipping keys it does not know. Segmented control elements are read the
 * same way, each with its own title and events.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One item of a nav document's toolbar: a text or image button, a space of a given width, or a
 * segmented control made of elements. Buttons and elements carry the events a tap runs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ToolbarItem implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("type")
    private ToolbarItemType itemType;

    @JsonProperty("title")
    private String title;

    @JsonProperty("image")
    private String image;

    /**
     * Zero when the JSON gives no "width".
     */
    @JsonProperty("width")
    private int width;

    /**
     * Starts empty, so an item without "on" has no events rather than a null list.
     */
    @JsonProperty("on")
    private List<NavEvent> events = new ArrayList<>();

    @JsonProperty("elements")
    private List<SegmentedControlElement> elements = new ArrayList<>();

    public ToolbarItemType getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getWidth() {
        return width;
    }

    public List<NavEvent> getEvents() {
        return events;
    }

    public List<SegmentedControlElement> getElements() {
        return elements;
    }

    public enum ToolbarItemType {
        Button, ImageButton, Space, SegmentedControl;

        /** Matches the name ignoring case, "_" and "-"; an unknown type gives null. */
        @JsonCreator
        public static ToolbarItemType fromName(String name) {
            // Strips "_" and "-" before comparing, so "image_button" or "Image-Button" matches
            // ImageButton; a null name becomes empty and matches no type.
            String key = name == null ? "" : name.replace("_", "").replace("-", "");
            for (ToolbarItemType type : values()) {
                if (type.name().equalsIgnoreCase(key)) {
                    return type;
                }
            }
            // Returning null instead of throwing leaves itemType null, so an item of an unknown
            // type is still read.
            return null;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SegmentedControlElement implements Serializable {

        private static final long serialVersionUID = 1L;

        @JsonProperty("title")
        private String title;

        /**
         * Starts empty, so an element without "on" has no events rather than a null list.
         */
        @JsonProperty("on")
        private List<NavEvent> events = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public List<NavEvent> getEvents() {
            return events;
        }
    }
}
