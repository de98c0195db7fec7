/*
 * Wraps a TypedCursor as a CrossProcessCursor, handing window filling to usesObjectId while
 * reporting no window of its own and accepting every move.
 */
package o;

import android.database.CrossProcessCursor;
import android.database.CursorWindow;

public final class JsonSerializer extends isUnwrappingSerializer implements CrossProcessCursor {
    public JsonSerializer(TypedCursor type) {
        super(type);
    }

    public final void fillWindow(int position, CursorWindow window) {
        usesObjectId.IconCompatParcelizer(this, position, window);
    }

    public final CursorWindow getWindow() {
        return null;
    }

    public final boolean onMove(int sourceQueryPosition, int targetQueryPosition) {
        return true;
    }
}
