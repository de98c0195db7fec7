/*
 * Builds the row info for session rows from render values. All three entry points route through
 * buildSession, which lets the parent calculator build the base row and then copies seven strings
 * onto it: the tag, three tag colours, the track indicator colour, the start and the registered
 * value. Both factory overrides return a fresh SessionRowInfo.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;
import com.prirero.android.utils.RenderValues;

public final class SessionRowInfoCalculator extends PaginatedRowInfoCalculator {
    @Override
    public final BaseRowInfo RemoteActionCompatParcelizer(RenderValues values) {
        return buildSession(values);
    }

    @Override
    public final RowInfo preCalculateRow(RenderValues values) {
        return buildSession(values);
    }

    @Override
    public final BaseSessionRowInfo createRowInfo(RenderValues values) {
        return buildSession(values);
    }

    /**
     * All three builders share this method, so each returns a SessionRowInfo with the tag, colour,
     * start and registered fields filled. The cast requires super.write to return a
     * SessionRowInfo; both factory methods here create one.
     */
    private SessionRowInfo buildSession(RenderValues values) {
        // If the parent's createRowInfo hands back any other row type, this cast throws
        // ClassCastException.
        SessionRowInfo session = (SessionRowInfo) super.createRowInfo(values);
        // Each field reads its own snake_case key, so renaming a key means changing the string
        // here as well.
        session.tag = renderString(values, "tag");
        session.tagColor = renderString(values, "tag_color");
        session.tagTitleColor = renderString(values, "tag_title_color");
        session.tagBorderColor = renderString(values, "tag_border_color");
        session.trackIndicatorColor = renderString(values, "track_indicator_color");
        // The "start" key fills startTime. The two names differ.
        session.startTime = renderString(values, "start");
        session.registered = renderString(values, "registered");
        return session;
    }

    @Override
    public final BaseRowInfo AudioAttributesCompatParcelizer() {
        return new SessionRowInfo();
    }

    @Override
    public final RowInfo createInfoObject() {
        return new SessionRowInfo();
    }
}
