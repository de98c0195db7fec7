package com.prirero.android.cardblock.elements.actions;

/** What an action shows: an icon, a label, both, or neither (UNKNOWN). */
public enum ActionElementType {
    ICON, LABEL, ICON_WITH_LABEL, UNKNOWN
}
