package o;

import java.io.IOException;

/**
 * Each add returns an instance for chaining and may fail with IOException.
 */
public interface hasNestedScrollingParent {
    hasNestedScrollingParent add(String str) throws IOException;

    hasNestedScrollingParent add(boolean z) throws IOException;
}
