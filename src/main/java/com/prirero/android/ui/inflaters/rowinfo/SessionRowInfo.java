/*
 * Row values for a session entry that has a note and a track indicator colour, besides the shared
 * session fields.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class SessionRowInfo extends BaseSessionRowInfo {

    private static final long serialVersionUID = -7715658411919219621L;
    public String description;
    public String startTime;
    public String room;
    public String speaker;
    public String category;
    public String track;
    public String note;
    // Rendered from the row's tag, colour and registered templates.
    public String tag;
    /**
     * Colours are kept as strings, as rendered; this class does no parsing.
     */
    public String tagColor;
    public String tagTitleColor;
    public String tagBorderColor;
    public String trackIndicatorColor;
    public String registered;

}
