package o;

import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

/**
 * Row-info calculator that builds on the generic calculator's row info, adding a pagination key
 * and, for master rows, an expanded flag. init must run first, because it sets the templates and
 * the master flag that createRowInfo reads. Both overridden entry points give the same result
 * through createRowInfo.
 */
public class PaginatedRowInfoCalculator<I extends BaseSessionRowInfo> extends GenericRowInfoCalculator {

    private NavDoc.RenderInfo.PaginationTemplates paginationTemplates;
    private boolean isMaster;

    @Override
    public BaseRowInfo RemoteActionCompatParcelizer(RenderValues renderValues) {
        return createRowInfo(renderValues);
    }

    @Override
    public RowInfo preCalculateRow(RenderValues renderValues) {
        return createRowInfo(renderValues);
    }

    public I createRowInfo(RenderValues renderValues) {

        // get base row info
        I baseRowInfo = (I) super.RemoteActionCompatParcelizer(renderValues);

        // A null paginationTemplates, as before init, makes this line throw NullPointerException.
        baseRowInfo.pageKey = TemplateRenderer.render(paginationTemplates.getKey(), renderValues);

        // Get the session type from the session
        renderValues.get("agenda_type");

        // make sure master agenda rows have an expanded property
        if (isMaster) {
            baseRowInfo.isExpanded = Boolean.valueOf(renderString(renderValues, "expanded"));
        }

        return baseRowInfo;
    }

    @Override
    public void init(RenderableNavDoc renderableNavDoc, RowRenderType rowRenderType) {
        SessionsNavFragment.SessionType sessionType = SessionsNavFragment.SessionType.fromRowRenderType(rowRenderType);

        this.setMustacheTemplates(renderableNavDoc.getRenderInfo(sessionType.type).getMustacheTemplates());

        // Pagination templates come from the no-argument render info, not from the one chosen by
        // session type.
        this.paginationTemplates = renderableNavDoc.getRenderInfo().getPaginationTemplates();

        isMaster = (sessionType == SessionsNavFragment.SessionType.Master);
    }
}
