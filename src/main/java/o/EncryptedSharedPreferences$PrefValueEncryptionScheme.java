/*
 * Declares a color setting: the selectable colors, a default color, and whether custom picking is
 * allowed.
 */
package o;

import java.util.List;

public interface EncryptedSharedPreferences$PrefValueEncryptionScheme extends MasterKey$KeyScheme {

    public interface Setter<T> extends MasterKey$KeyScheme.read<T> {
        T setDefaultColor(int i);
    }

    List<Integer> getAvailableColors();

    int getDefaultColor();

    boolean customColorPickerEnabled();
}
