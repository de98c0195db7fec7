package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Has no toString override, so printing it shows only rawData.
 */
public class ConversationRowInfo extends RowInfo {

    /**
     * Must stay fixed so earlier serialized rows still load.
     */
    private static final long serialVersionUID = -5615889567293919111L;
    public String id;
    public String title;
    public String badge;
    public String name;
    public String img;
    public String lastMessage;
    public String lastMessageTime;
    public boolean unread;
    public long updatedAt;
    public boolean archived;
    public String avatar;
    public String preview;

}
