package com.prirero.android.models;

import com.prirero.android.patched.ArrayMap;

import com.prirero.android.models.navdoc.NavDoc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The filters of one list screen: the filters it offers and, by filter position, the positions of
 * the choices the user selected.
 */
public class FiltersDocument implements Serializable {
    private String id;
    private List<Filter> availableFilters = new ArrayList<>();
    private final HashMap<Integer, HashSet<Integer>> selectedFilterChoices = new HashMap<>();

    /** The filters of a screen are known by the screen's nav document id. */
    public static String generateFilterId(NavDoc navDoc) {
        return navDoc.getId();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Filter> getAvailableFilters() {
        return availableFilters;
    }

    public void setAvailableFilters(List<Filter> availableFilters) {
        this.availableFilters = availableFilters;
    }

    public ArrayMap<Integer, HashSet<Integer>> getSelectedFilterChoices() {
        ArrayMap<Integer, HashSet<Integer>> choices = new ArrayMap<>();
        choices.putAll(selectedFilterChoices);
        return choices;
    }

    public void setSelectedFilterChoices(Map<Integer, HashSet<Integer>> choices) {
        selectedFilterChoices.clear();
        if (choices != null) {
            selectedFilterChoices.putAll(choices);
        }
    }

    /** True when at least one choice of any filter is selected. */
    public boolean hashSelectedFilters() {
        for (HashSet<Integer> choices : selectedFilterChoices.values()) {
            if (choices != null && !choices.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public void clearSelectedFilters() {
        selectedFilterChoices.clear();
    }
}
