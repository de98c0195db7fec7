package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Without an explicit serialVersionUID, Java computes one from the class shape, so changing fields
 * alters it.
 */
public class SponsorRowInfo extends BaseRowInfo {

    public String name;
    public int tier;
    public int sortOrder;
    // The upper-cased level shown on the label, and the label's colours.
    public String text;
    public int backgroundColor;
    public int textColor;
}
