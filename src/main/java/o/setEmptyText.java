package o;

import java.io.IOException;

public interface setEmptyText<T, Z> {
    /**
     * Produces a result for source at the given width and height, or throws IOException.
     */
    LifecycleCoroutineScopeImpl<Z> read(T source, int width, int height, getSelectedItemPosition options) throws IOException;

    /**
     * A yes or no check on source with these options, which can also throw IOException.
     */
    boolean read(T source, getSelectedItemPosition options) throws IOException;
}
