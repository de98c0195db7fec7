/*
 * Serves both a conversation list entry and a single message row. A given row usually fills only
 * one of the two field groups and leaves the rest at their defaults.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class ConversationRowInfo extends RowInfo {

    private static final long serialVersionUID = -5615889567293919111L;
    public String id;
    public String title;
    public String badge;
    public String name;
    public String img;
    public String lastMessage;
    public String lastMessageTime;
    public boolean unread;
    /**
     * A numeric time kept beside the text lastMessageTime; the text form is not derived from it
     * here.
     */
    public long updatedAt;
    public boolean archived;
    public String avatar;
    public String preview;
    // A message row of a conversation thread (ConversationAdapter).
    public String messageId;
    public String conversationId;
    public String pid;
    public String body;
    public String time;
    public long timestamp;
    public String readStatus;
    public String dateNotification;
    public String systemNotification;
    public String callEvent;
    public boolean callActive;
    public boolean sending;

}
