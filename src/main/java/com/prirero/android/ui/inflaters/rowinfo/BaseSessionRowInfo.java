package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Adds selection state and location for session rows.
 */
public class BaseSessionRowInfo extends BaseRowInfo {

    /**
     * Must stay fixed so earlier serialized rows still load.
     */
    private static final long serialVersionUID = -2293825547664004228L;
    public boolean selected;
    public String location;
    /**
     * The page (day) this row is listed under, rendered from the pagination key template.
     */
    public String pageKey;
    /**
     * Whether a master row's group starts expanded, rendered from the "expanded" template.
     */
    public boolean isExpanded;

}
