package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One entry of a nav document's "on" list: the event it answers and the target (a function URI
 * template or a navigation action) to run when that event happens.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NavEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("event")
    private NavEventType type;

    @JsonProperty("target")
    private String target;

    public NavEventType getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }

    public enum NavEventType {
        Tap("tap"),
        LastPageTap("lastpagetap"),
        Success("success"),
        Fail("failure");

        private final String name;

        NavEventType(String name) {
            this.name = name;
        }

        /** Case-insensitive; an unknown name gives null, so the event never matches a type. */
        @JsonCreator
        public static NavEventType fromName(String name) {
            for (NavEventType type : values()) {
                if (type.name.equalsIgnoreCase(name) || type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return null;
        }
    }
}
