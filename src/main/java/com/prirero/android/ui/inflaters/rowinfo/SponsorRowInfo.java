package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Without an explicit serialVersionUID, Java computes one from the class shape, so changing fields
 * alters it.
 */
public class SponsorRowInfo extends BaseRowInfo {

    public String name;
    public int tier;
    public int sortOrder;
}
