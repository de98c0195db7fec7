/*
 * Holds the fields of a navigation analytics event on top of a duration property, plus an
 * online/offline mode whose text form is the lowercase wire value.
 */
package com.prirero.android.utils.analytics.properties;

import o.DurationProperty;

public final class NavProperty extends DurationProperty {

    public String screen;
    public String name;
    /**
     * Defaults to false, so an event counts as not served from cache unless this is set.
     */
    public boolean fromCache = false;
    public String source;
    public String destination;
    public ConnectionModeType connectionMode;
    public String eventId;
    public String previousScreen;
    /** The nav event's own fields: the nav id, its document, the connection and whether it is left untracked. */
    public String id;
    public String documentId;
    public String documentType;
    public ConnectionModeType connectionStatus;
    public boolean skip;
    public long duration;
    public String dsType;
    public String asPath;
    public String requestUrl;

    public static enum ConnectionModeType {
        ONLINE("online"),
        OFFLINE("offline");

        private String value = "";

        ConnectionModeType(String value) {
            this.value = value;
        }

        /**
         * Maps true to ONLINE and false to OFFLINE; a null argument throws NullPointerException
         * when it is unboxed.
         */
        public static ConnectionModeType fromBoolean(Boolean b) {
            if (b) {
                return ONLINE;
            } else {
                return OFFLINE;
            }
        }

        /**
         * Returns the lowercase value, such as "online", not the constant name.
         */
        @Override
        public final String toString() {
            return value;
        }

    }
}
