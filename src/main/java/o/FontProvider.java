/*
 * Supplies the fonts available for selection, plus the default font.
 */
package o;

import java.util.List;

public interface FontProvider extends MasterKey$KeyScheme {
    List<getContentNulls> getAvailableFonts();

    getContentNulls getDefaultFont();
}
