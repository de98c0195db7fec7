/*
 * Base for row info calculators that render text through templates. init stores the nav document's
 * mustache template map, and renderString renders a string against that stored map.
 * preCalculateRow asks the subclass for an info object via createInfoObject and attaches the
 * render values as rawData. The map is null until init or setMustacheTemplates sets it, so
 * renderString depends on one of them running first.
 */
package o;

import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.Map;

public abstract class TemplateRowInfoCalculator<I extends RowInfo> implements RowInfoCalculator<I> {
    private Map<String, Object> mustacheTemplates;

    @Override
    public void init(RenderableNavDoc renderableNavDoc, RowRenderType rowRenderType) {
        setMustacheTemplates(renderableNavDoc.getMustacheTemplates());
    }

    @Override
    public I preCalculateRow(RenderValues renderValues) {
        I createInfoObject = createInfoObject();
        createInfoObject.rawData = renderValues;
        return createInfoObject;
    }

    protected String renderString(RenderValues renderValues, String str) {
        return TemplateRenderer.render(str, getMustacheTemplates(), renderValues);
    }

    protected Map<String, Object> getMustacheTemplates() {
        return this.mustacheTemplates;
    }

    protected void setMustacheTemplates(Map<String, Object> map) {
        this.mustacheTemplates = map;
    }

    protected abstract I createInfoObject();
}
