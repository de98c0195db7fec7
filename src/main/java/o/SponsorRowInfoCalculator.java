/*
 * Builds a SponsorRowInfo from render values. The generic calculator fills the base fields; this
 * class adds the badge text from the "level" value and the background and text colours from
 * "level_color" and "text_color". Both calculation entry points go through createSponsorRow, and
 * both factory methods return a fresh SponsorRowInfo.
 */
package o;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo;
import com.prirero.android.utils.RenderValues;

public final class SponsorRowInfoCalculator extends GenericRowInfoCalculator {

    private static String bodyKey        = "body";
    private static String timeKey        = "time";
    private static String creationTimeKey = "creation_formatted_time";
    private static String levelKey        = "level";
    private static String textColorKey    = "text_color";
    private static String levelColorKey   = "level_color";

    @Override
    public final BaseRowInfo RemoteActionCompatParcelizer(RenderValues renderValues) {
        return createSponsorRow(renderValues);
    }

    @Override
    public final RowInfo preCalculateRow(RenderValues renderValues) {
        return createSponsorRow(renderValues);
    }

    private SponsorRowInfo createSponsorRow(RenderValues renderValues) {
        // The superclass result must be a SponsorRowInfo, or this cast throws ClassCastException.
        SponsorRowInfo sponsorRowInfo = (SponsorRowInfo) super.RemoteActionCompatParcelizer(renderValues);

        renderString(renderValues, bodyKey);

        if (renderValues.get(creationTimeKey) == null) {
            renderString(renderValues, timeKey);
        } else {
            renderValues.get(creationTimeKey);
        }
        renderString(renderValues, "status");

        Object levelValue = renderValues.get(levelKey);
        // A missing level becomes "", which leaves the badge text empty; "gold" becomes "GOLD",
        // uppercased with the default locale's rules.
        String level    = levelValue == null ? "" : levelValue.toString();
        sponsorRowInfo.text = level.toUpperCase();

        Object levelColorValue = renderValues.get(levelColorKey);
        String levelColor    = levelColorValue == null ? "" : levelColorValue.toString();
        // A missing key passes "" to colorOrDefault, whose fallback here is -1, opaque white as an
        // ARGB int.
        sponsorRowInfo.backgroundColor = ThemeHelper.getInstanceSync().colorOrDefault(levelColor, -1);

        Object textColorValue = renderValues.get(textColorKey);
        String textColor    = textColorValue == null ? "" : textColorValue.toString();
        // Same handling as the background colour, but for the text colour key.
        sponsorRowInfo.textColor = ThemeHelper.getInstanceSync().colorOrDefault(textColor, -1);

        return sponsorRowInfo;
    }

    @Override
    public final BaseRowInfo AudioAttributesCompatParcelizer() {
        return new SponsorRowInfo();
    }

    @Override
    public final RowInfo createInfoObject() {
        return new SponsorRowInfo();
    }

}
