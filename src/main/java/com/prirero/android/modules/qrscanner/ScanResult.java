package com.prirero.android.modules.qrscanner;

import com.prirero.android.cardblock.data.CardBlockInfo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * What a scan (or the scanner's initial content) answers with: the card shown as the sheet's
 * header, the nav document opened when the sheet is expanded, and whether the sheet may be closed.
 */
public class ScanResult implements Serializable {
    private CardBlockInfo headerCardBlock;
    private HashMap<String, Object> nav;
    private boolean dismissable;

    public CardBlockInfo getHeaderCardBlock() {
        return headerCardBlock;
    }

    public void setHeaderCardBlock(CardBlockInfo headerCardBlock) {
        this.headerCardBlock = headerCardBlock;
    }

    public HashMap<String, Object> getNav() {
        return nav;
    }

    public void setNav(HashMap<String, Object> nav) {
        this.nav = nav;
    }

    public boolean isDismissable() {
        return dismissable;
    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }
}
