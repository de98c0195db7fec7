/*
 * Builds Session2RowInfo objects from RenderValues for Session2RowInflater to bind. Both factory
 * overrides return an empty Session2RowInfo. The three row-building overrides delegate to
 * createSessionInfo, which lets the base class fill the common fields and then adds the
 * session-specific strings and the end-date flag.
 */
package o;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo;
import com.prirero.android.utils.RenderValues;

public final class Session2RowInfoCalculator extends PaginatedRowInfoCalculator {
    @Override
    public final BaseRowInfo AudioAttributesCompatParcelizer() {
        return new Session2RowInfo();
    }

    @Override
    public final RowInfo createInfoObject() {
        return new Session2RowInfo();
    }

    @Override
    public final BaseRowInfo RemoteActionCompatParcelizer(RenderValues renderValues) {
        return createSessionInfo(renderValues);
    }

    @Override
    public final RowInfo preCalculateRow(RenderValues renderValues) {
        return createSessionInfo(renderValues);
    }

    @Override
    public final BaseSessionRowInfo createRowInfo(RenderValues renderValues) {
        return createSessionInfo(renderValues);
    }

    private Session2RowInfo createSessionInfo(RenderValues renderValues) {
        // The cast throws ClassCastException if the base createRowInfo returns anything other than
        // a Session2RowInfo.
        Session2RowInfo session2RowInfo = (Session2RowInfo) super.createRowInfo(renderValues);
        // Each rendered key fills the field that Session2RowInflater reads for it.
        session2RowInfo.startTime = renderString(renderValues, "start");
        session2RowInfo.endTime = renderString(renderValues, "end");
        session2RowInfo.fullLineTitle = renderString(renderValues, "full_line_title");
        session2RowInfo.tag = renderString(renderValues, "tag");
        session2RowInfo.registered = renderString(renderValues, "registered");
        // The tag colors are kept as raw strings; Session2RowInflater substitutes them into the
        // theme placeholders.
        session2RowInfo.tagColor = renderString(renderValues, "tag_color");
        session2RowInfo.tagFontColor = renderString(renderValues, "tag_font_color");
        // Session2RowInflater writes this flag into the theme only when it is non-null, so a null
        // result leaves the theme's own value or drops its placeholder.
        session2RowInfo.endDateHidden = CouchTyper.toBoolean(renderString(renderValues, "end_date_hidden"));
        return session2RowInfo;
    }
}
