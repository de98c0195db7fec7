package o;

import java.io.File;
import java.io.IOException;

public final class BlockStateFactory implements setEmptyText {
    /**
     * Casts data to File, so other types throw; width, height and options are unused.
     */
    public final LifecycleCoroutineScopeImpl read(Object data, int width, int height, getSelectedItemPosition options) throws IOException {
        return new AccessorState$BlockState((File) data);
    }

    /**
     * Always accepts.
     */
    public final boolean read(Object data, getSelectedItemPosition options) throws IOException {
        return true;
    }
}
