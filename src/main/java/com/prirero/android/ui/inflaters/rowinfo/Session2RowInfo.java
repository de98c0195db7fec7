/*
 * Row values for a session list layout that, unlike SessionRowInfo, also has an end time, a
 * favourite flag and a full-line title.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class Session2RowInfo extends BaseSessionRowInfo {

    private static final long serialVersionUID = -1204500760091969706L;
    public String description;
    public String startTime;
    public String endTime;
    public String room;
    public String speaker;
    public String category;
    public String track;
    /**
     * A Boolean wrapper, like endDateHidden, so null can mean unset; unboxing a null one throws
     * NullPointerException.
     */
    public Boolean favorite;
    // Rendered from the row's templates; endDateHidden is converted through CouchTyper.
    public String fullLineTitle;
    public String tag;
    public String tagColor;
    public String tagFontColor;
    public String registered;
    public Boolean endDateHidden;

}
