package o;

import java.util.Collections;
import java.util.List;

public final class setDropDownVerticalOffset {
    // Returns the given list unchanged.
    public static final setTextClassifier write = list -> list;

    static {
        // Touching the field makes sure setPrompt is initialized first.
        setPrompt prompt = setPrompt.RemoteActionCompatParcelizer;
    }

    /**
     * Returns the shared immutable empty list, so callers cannot add to it.
     */
    static List access$4900() {
        return Collections.emptyList();
    }
}
