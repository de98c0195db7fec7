// Stand-in for OpenTok's Publisher (com.opentok.android, not served), see PublisherKit.
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {
    public static class Builder {
        private final Context context;
        private String name = "";
        public Builder(Context context) { this.context = context; }
        public Builder name(String name) { this.name = name; return this; }
        /**
         * Captures no camera or microphone, unlike OpenTok's Publisher.
         */
        public Publisher build() { return new Publisher(context, name); }
    }

    private Publisher(Context context, String name) { super(context, name); }
}
