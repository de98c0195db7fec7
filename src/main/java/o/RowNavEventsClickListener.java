package o;

import android.content.Context;
import android.view.View;

import com.prirero.android.utils.RenderValues;

/**
 * Ignores the clicked view and forwards the stored feature, render values and context to
 * RowInflater.IconCompatParcelizer.
 */
public final class RowNavEventsClickListener implements View.OnClickListener {
    private Context context;
    private RowInflater feature;
    private RenderValues renderValues;

    public RowNavEventsClickListener(RowInflater feature, RenderValues renderValues, Context context) {
        this.feature = feature;
        this.renderValues = renderValues;
        this.context = context;
    }


    @Override
    public final void onClick(View view) {
        RowInflater.IconCompatParcelizer(feature, renderValues, context);
    }
}
