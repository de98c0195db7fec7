/*
 * Holds the display values shared by list rows that carry an image: texts, badge, image sources
 * and their scale mode, on top of RowInfo's raw data.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.prirero.android.utils.image.ScaleMode;

public class BaseRowInfo extends RowInfo {

    private static final long serialVersionUID = -104890284496448811L;
    public ScaleMode imageScaleMode;
    public String placeHolder;
    public String badge;
    public String title;
    public String subtitle;
    public String img;
    public String backgroundImage;

    @Override
    public String toString() {
        return "BaseRowInfo{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", badge='" + badge + '\'' +
                ", img='" + img + '\'' +
                ", placeHolder='" + placeHolder + '\'' +
                ", imageScaleMode=" + imageScaleMode +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", rawData=" + rawData +
                '}';
    }
}
