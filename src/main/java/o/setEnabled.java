/*
 * Declares outline color settings: a list of colors, a default color and a custom picker flag.
 */
package o;

import java.util.List;

public interface setEnabled extends MasterKey$KeyScheme {
    List<Integer> getAvailableOutlineColors();

    boolean customColorPickerEnabled();

    int getDefaultOutlineColor();
}
