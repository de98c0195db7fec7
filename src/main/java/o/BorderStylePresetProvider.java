/*
 * Supplies border style presets as a list, plus the one used by default.
 */
package o;

import java.util.List;

public interface BorderStylePresetProvider extends MasterKey$KeyScheme {
    List<JsonView> getBorderStylePresets();

    JsonView getDefaultBorderStylePreset();
}
