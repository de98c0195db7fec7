package com.prirero.android.cardblock.elements.text;

/** The font style of a card element's text, read from the config's style name. */
public enum TextElementStyleType {
    NORMAL, BOLD, ITALIC, BOLD_ITALIC;

    /** "bold", "italic", "bold_italic" (or "bold-italic") in any case; anything else is NORMAL. */
    public static TextElementStyleType fromString(String style) {
        if (style != null) {
            String name = style.trim().toUpperCase(java.util.Locale.ROOT).replace('-', '_');
            for (TextElementStyleType type : values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
        }
        return NORMAL;
    }
}
