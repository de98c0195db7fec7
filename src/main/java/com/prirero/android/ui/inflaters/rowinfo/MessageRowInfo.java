package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Without an explicit serialVersionUID, Java computes one from the class shape, so any field
 * change breaks reading older serialized data.
 */
public class MessageRowInfo extends BaseRowInfo {

    public String author;
    public String messageText;
    public String time;
    public int status;
    public int type;
    public String senderName;
    // Rendered from the row's status, level and colour templates.
    public String readStatus;
    public String level;
    public int levelColor;
    public int textColor;
}
