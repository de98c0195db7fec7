package com.prirero.android.utils;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * The names of the events (document changes, in-app notifications) that make a screen or block
 * reload its data. Java, as Kotlin's reflection (which the JSON mapper's Kotlin module asks about
 * every Kotlin class it reads) fails on a Kotlin class extending LinkedHashSet.
 */
public class ReloadTriggers extends LinkedHashSet<String> {
    public ReloadTriggers() {
    }

    public ReloadTriggers(Collection<String> triggers) {
        if (triggers != null) addAll(triggers);
    }
}
