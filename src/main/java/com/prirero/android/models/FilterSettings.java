package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import o.TemplateRenderer;

/**
 * How a list screen's filter is built: its title template, whether it starts collapsed, and its
 * choices, either given (predefined values) or rendered from each row with the value template,
 * which may give several comma-separated values. A reset setting builds no filter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterSettings implements Serializable {
    @JsonProperty("title")
    private String titleTemplate;
    @JsonProperty("value")
    private String valueTemplate;
    @JsonProperty("values")
    private List<String> predefinedValues = Collections.emptyList();
    @JsonProperty("collapsed")
    private boolean collapsed;
    @JsonProperty("reset")
    private boolean reset;

    public String getTitleTemplate() {
        return titleTemplate;
    }

    public List<String> getPredefinedValues() {
        return predefinedValues == null ? Collections.<String>emptyList() : predefinedValues;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public boolean isReset() {
        return reset;
    }

    /** The row's choices: the value template rendered with the row's values, split at commas. */
    public List<String> getRenderedFilterChoiceValuesForRow(RenderValues rowValues) {
        List<String> values = new ArrayList<>();
        if (valueTemplate == null || rowValues == null) {
            return values;
        }
        for (String value : TemplateRenderer.render(valueTemplate, rowValues).split(",")) {
            if (!value.trim().isEmpty()) {
                values.add(value.trim());
            }
        }
        return values;
    }
}
