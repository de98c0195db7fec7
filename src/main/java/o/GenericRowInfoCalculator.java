/*
 * Renders a row's template fields into a row-info object. The overridden preCalculateRow hands
 * every row to RemoteActionCompatParcelizer, which first lets the parent class prepare the object
 * and then fills its text, image and scale-mode fields from renderValues. createInfoObject returns
 * that object through an overridable factory, so subclasses can supply their own row type.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;
import com.prirero.android.utils.image.ScaleMode;

public class GenericRowInfoCalculator<I extends BaseRowInfo> extends TemplateRowInfoCalculator {
    public I RemoteActionCompatParcelizer(RenderValues renderValues) {
        // Calling super here rather than this.preCalculateRow keeps the call from looping back
        // into the override below.
        BaseRowInfo i = (BaseRowInfo) super.preCalculateRow(renderValues);
        i.title = renderString(renderValues, "title");
        i.subtitle = renderString(renderValues, "subtitle");
        i.badge = renderString(renderValues, "badge");
        i.img = renderString(renderValues, "img");
        i.placeHolder = renderString(renderValues, "placeholder_img");
        // The scale mode is parsed from the rendered template string.
        i.imageScaleMode = ScaleMode.parse(renderString(renderValues, "img_scale_mode"));
        i.backgroundImage = renderString(renderValues, "background_img");
        return (I) i;
    }

    @Override
    public RowInfo preCalculateRow(RenderValues renderValues) {
        // Routes every row through the template-field rendering above.
        return RemoteActionCompatParcelizer(renderValues);
    }

    @Override
    protected RowInfo createInfoObject() {
        return AudioAttributesCompatParcelizer();
    }

    /**
     * Subclasses override this to supply their own row type.
     */
    protected I AudioAttributesCompatParcelizer() {
        return (I) new BaseRowInfo();
    }
}
