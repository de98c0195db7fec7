/*
 * Root of the row-info classes: it carries the RenderValues a row was built from and makes each
 * subclass Serializable.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.prirero.android.utils.RenderValues;

import java.io.Serializable;

public class RowInfo implements Serializable {

    private static final long serialVersionUID = -1903289689874966015L;
    public RenderValues rawData;

    @Override
    public String toString() {
        return "RowInfo{" +
                "rawData=" + rawData +
                '}';
    }
}
