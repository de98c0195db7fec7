/*
 * Builds a picker whose items preview line-end styles, then reports the chosen style to a
 * listener. The constructor turns the given values into items through createItems and passes them,
 * the title and the current value to the superclass a. When an item is picked, onItemPicked
 * forwards its value to the listener.
 */
package o;

import android.content.Context;
import android.util.TypedValue;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ne;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.views.inspector.views.a;

import java.util.ArrayList;
import java.util.List;

public class ObjectIdResolver extends a {

    public interface LineEndTypePickedListener {
        void onLineEndTypePicked(ObjectIdResolver objectIdResolver, LineEndType lineEndType);
    }

    private LineEndTypePickedListener listener;

    public ObjectIdResolver(final Context context, final String title, final List<LineEndType> values,
                             final LineEndType current, final boolean startEnd,
                             final LineEndTypePickedListener listener) {
        super(context, title, createItems(context, values, startEnd), current);
        this.listener = listener;
    }

    private static List<b<LineEndType>> createItems(final Context context, final List<LineEndType> values, final boolean startEnd) {
        final List<b<LineEndType>> items = new ArrayList<>();
        final pk colorPickerSettings = pk.a(context);

        // This converts 2 dp to pixels and truncates the result, so at density 1.75 the value 3.5
        // becomes 3.
        final int strokeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
        final int color = colorPickerSettings.a();
        for (final LineEndType value : values) {
            // When startEnd is true, the value goes in the first line-end slot and NONE in the
            // second. When it is false, the two are swapped, so each preview shows only one end.
            final ne borderDrawable = new ne(context, color, strokeSize,
                    JsonView.read, startEnd ? value : LineEndType.NONE, !startEnd ? value : LineEndType.NONE);
            items.add(new b<>(borderDrawable, value));
        }
        return items;
    }

    @Override
    public void onItemPicked(final Object object) {
        // The cast holds because createItems gives each item a LineEndType value.
        final LineEndType lineEndType = (LineEndType) object;
        // Without a listener, picks are silently dropped.
        if (listener != null) {
            listener.onLineEndTypePicked(this, lineEndType);
        }
    }

}
