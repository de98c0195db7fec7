package com.prirero.android.services.gcm.content;

import java.io.Serializable;

/**
 * Title and body of a message shown as a system notification.
 */
public class MessageInfo implements Serializable {
    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "MessageInfo(title=" + title + ", body=" + body + ")";
    }
}
