package com.prirero.android.api;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A document of the event's CouchDB-style store: its id and the revision it was read at.
 */
public class PrireRoDocument {

    @JsonProperty("_id")
    public String id;

    @JsonProperty("_rev")
    public String revision;
}
