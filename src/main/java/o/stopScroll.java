/*
 * Holds a single shared instance whose callback moves a Cursor to its next row and reports whether
 * that worked. Its static method builds a startNestedScroll registration that depends on Context.
 * That registration's factory is a suppressLayout made from the given string and resolver. The
 * nested interface maps a value to a string and is the resolver type that method takes.
 */
package o;

import android.content.Context;
import android.database.Cursor;

import java.util.Objects;

public final class stopScroll implements animateAdd.read {
    /**
     * The constructor is private, so this field is the only instance.
     */
    public static final stopScroll RemoteActionCompatParcelizer = new stopScroll();

    public static RecyclerView<?> AudioAttributesCompatParcelizer(String str,
            AudioAttributesCompatParcelizer<Context> resolver) {
        RecyclerView.read builderFor = new RecyclerView.read<>(startNestedScroll.class, new Class[0], (byte) 0);
        builderFor.AudioAttributesCompatParcelizer = 1;
        RecyclerView.read withContext = builderFor.read(new dispatchLayoutStep2(Context.class, 1, 0));
        suppressLayout factory = new suppressLayout(str, resolver);
        Objects.requireNonNull(factory, "Null factory");
        // The suppressLayout factory is passed on through the clearNestedRecyclerViewIfNotNested
        // type the builder's field holds.
        withContext.write = (clearNestedRecyclerViewIfNotNested) factory;
        return withContext.AudioAttributesCompatParcelizer();
    }

    private stopScroll() {
    }

    @Override
    public final Object RemoteActionCompatParcelizer(Object obj) {
        // Yields FALSE once the cursor moves past its last row; an argument that is not a Cursor
        // throws ClassCastException.
        return Boolean.valueOf(((Cursor) obj).moveToNext());
    }

    public interface AudioAttributesCompatParcelizer<T> {
        String RemoteActionCompatParcelizer(T value);
    }
}
