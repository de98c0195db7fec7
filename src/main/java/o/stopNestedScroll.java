/*
 * Turns a set of startNestedScroll entries into a space-separated list of "first/second" pairs and
 * adds a second such list from smoothScrollBy when that one is non-empty. The static method
 * registers a factory for viewRangeUpdate that depends on the set of startNestedScroll entries.
 * The base part is built once in the constructor, while the extra part is read on every call.
 */
package o;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class stopNestedScroll implements viewRangeUpdate {
    private final String baseName;
    private final smoothScrollBy extra;

    private stopNestedScroll(Set<startNestedScroll> set, smoothScrollBy by) {
        this.baseName = joinTypes(set);
        this.extra = by;
    }

    @Override
    public final String RemoteActionCompatParcelizer() {
        // With base "x/1" and an extra entry "z/3" the result is "x/1 z/3"; with no extra entries
        // it is just "x/1".
        if (this.extra.read().isEmpty()) {
            return this.baseName;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.baseName);
        stringBuilder.append(' ');
        stringBuilder.append(joinTypes(this.extra.read()));
        return stringBuilder.toString();
    }

    public static RecyclerView<viewRangeUpdate> AudioAttributesCompatParcelizer() {
        // The builder's dependency names startNestedScroll, which is the type the factory below
        // asks the container for as a set.
        RecyclerView.read builderFor = new RecyclerView.read<>(viewRangeUpdate.class, new Class[0], (byte) 0)
                .read(new dispatchLayoutStep2(startNestedScroll.class, 2, 0));
        // Each time the factory runs it gathers the current set of startNestedScroll entries from
        // the container and pairs them with smoothScrollBy's value.
        clearNestedRecyclerViewIfNotNested factory = container -> new stopNestedScroll(
                container.RemoteActionCompatParcelizer(startNestedScroll.class),
                smoothScrollBy.AudioAttributesCompatParcelizer());
        // Throws NullPointerException with "Null factory" before the builder is given a null
        // factory.
        Objects.requireNonNull(factory, "Null factory");
        builderFor.write = factory;
        return builderFor.AudioAttributesCompatParcelizer();
    }

    /**
     * Two entries ("x","1") and ("y","2") give "x/1 y/2"; an empty set gives an empty string.
     */
    private static String joinTypes(Set<startNestedScroll> set) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            startNestedScroll startnestedscroll = (startNestedScroll) it.next();
            stringBuilder.append(startnestedscroll.IconCompatParcelizer());
            stringBuilder.append('/');
            stringBuilder.append(startnestedscroll.AudioAttributesCompatParcelizer());
            // Separator only between entries, so there is no trailing space.
            if (it.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }
}
