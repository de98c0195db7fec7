/*
 * Builds a picker over JsonView entries on the inherited base `a`. Each entry is paired with an ne
 * made from the context, one color, a 1 dp width and two line ends. The initial choice is taken
 * from the list, and each pick is forwarded to an optional listener.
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

public class Nulls extends a {
    private AudioAttributesCompatParcelizer listener;

    public Nulls(Context context, String title, List<JsonView> list, JsonView jsonView, AudioAttributesCompatParcelizer onBorderStyleListener) {
        // The list must be non-empty and jsonView non-null, because findSelected calls equals on
        // jsonView and falls back to list.get(0).
        super(context, title, createItems(context, list), findSelected(list, jsonView));
        this.listener = onBorderStyleListener;
    }

    private static List<a.b<JsonView>> createItems(Context context, List<JsonView> list) {
        ArrayList arrayList = new ArrayList();
        pk palette = pk.a(context);
        // Converts 1 dp to pixels with unit 1 (COMPLEX_UNIT_DIP) and truncates. A density of 2.0
        // gives 2, and 0.75 gives 0.
        int applyDimension = (int) TypedValue.applyDimension(1, 1.0f, context.getResources().getDisplayMetrics());
        int colorValue = palette.a();
        for (JsonView next : list) {
            // Every entry gets NONE for both line ends.
            LineEndType lineEndType = LineEndType.NONE;
            arrayList.add(new a.b(new ne(context, colorValue, applyDimension, next, lineEndType, lineEndType), next));
        }
        return arrayList;
    }

    // Prefers an equal entry, then one with matching style fields, otherwise the first entry.
    private static JsonView findSelected(List<JsonView> list, JsonView jsonView) {
        // The two passes let an exact match win over a looser one, even when the looser one comes
        // earlier in the list.
        for (JsonView next : list) {
            if (jsonView.equals(next)) {
                return next;
            }
        }
        for (JsonView next2 : list) {
            // The looser match compares only the AudioAttributesImplApi21Parcelizer and write
            // fields, with ==.
            if (jsonView.AudioAttributesImplApi21Parcelizer == next2.AudioAttributesImplApi21Parcelizer && jsonView.write == next2.write) {
                return next2;
            }
        }
        return list.get(0);
    }

    public interface AudioAttributesCompatParcelizer {
        void onBorderStylePicked(Nulls nulls, JsonView jsonView);
    }

    @Override
    public void onItemPicked(Object item) {
        // Items come from createItems, so each one is a JsonView.
        JsonView jsonView = (JsonView) item;
        AudioAttributesCompatParcelizer onBorderStyleListener = this.listener;
        // Without a listener the pick is dropped.
        if (onBorderStyleListener != null) {
            onBorderStyleListener.onBorderStylePicked(this, jsonView);
        }
    }
}
