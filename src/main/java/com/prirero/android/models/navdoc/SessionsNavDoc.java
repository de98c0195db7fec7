package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The sessions list screen: its sessions paged by day (its render info's pagination templates). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SessionsNavDoc extends SearchableAndFilterableNavDoc {
}
