/*
 * Adds banner styling to generic rows: a background image, a dark overlay whose strength depends
 * on that image, and a border colour taken from the configuration or from the contrast-mode
 * palette.
 */
package o;

import android.content.res.ColorStateList;
import android.text.TextUtils;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class BannerRowInflater extends GenericRowInflater {
    private final ContrastModeHelper contrastHelper = AppComponents.getContrastModeHelper();

    @Override
    public final void read(RowInflater.IconCompatParcelizer nrr, BaseRowInfo nerdRowInfo) {
        super.read(nrr, nerdRowInfo);
        if (!TextUtils.isEmpty(nerdRowInfo.backgroundImage)) {
            // TextUtils.isEmpty treats null and "" the same, so either one skips loading the
            // image.
            GlideImageLoader.RemoteActionCompatParcelizer(nerdRowInfo.backgroundImage, nrr.IconCompatParcelizer, null, null, null, false, false);
        }
    }

    @Override
    public final void IconCompatParcelizer(RowInflater.IconCompatParcelizer nrr, BaseRowInfo nerdRowInfo) {
        super.IconCompatParcelizer(nrr, nerdRowInfo);

        if (!TextUtils.isEmpty(nerdRowInfo.backgroundImage)) {
            // The config value is a percentage: 35 gives alpha 0.35, a missing key gives 0.2, and
            // a row with no image gets a fully transparent overlay.
            if (read().has("banner_overlay_alpha")) {
                nrr.RemoteActionCompatParcelizer.setAlpha(((float) read().get("banner_overlay_alpha").asInt()) / 100.0f);
            } else {
                nrr.RemoteActionCompatParcelizer.setAlpha(0.2f);
            }


        } else {
            nrr.RemoteActionCompatParcelizer.setAlpha(0.0f);
        }
        // The string passed to asText is returned when the node has no value of its own.
        String color = read().get("background_color").asText("#ffffffff");
        boolean isContrastEnabled = this.contrastHelper.getAppearance() != ContrastModeHelper.Appearance.Default;
        // Any appearance other than Default skips the configured colour and uses Background4; a
        // colour that cannot be parsed falls back to -1, which as ARGB is opaque white.
        Integer parsedColor = isContrastEnabled ? null : ThemeHelper.getInstanceSync().parseColorOrNull(color);
        ColorStateList valueOf = ColorStateList.valueOf(isContrastEnabled ? this.contrastHelper.resolveColor(ContrastModeColor.Background4, -1) : (parsedColor != null ? parsedColor.intValue() : -1));
        ((getWidth) nrr.AudioAttributesImplApi26Parcelizer).setBorderColor(valueOf.getDefaultColor());
    }
}
