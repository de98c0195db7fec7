/*
 * Narrows Cursor to an interface that only redeclares its getType(int) column-type query.
 */
package o;

import android.database.Cursor;

public interface TypedCursor extends Cursor {
    @Override
    int getType(int i);
}
