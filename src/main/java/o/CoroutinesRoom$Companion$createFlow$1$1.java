/*
 * Base for actions: each one reports its ActionType and holds a list of child actions of the same
 * base type. The constructor that takes no arguments gives an empty, immutable list.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.Collections;
import java.util.List;

public abstract class CoroutinesRoom$Companion$createFlow$1$1 {
    public final List<CoroutinesRoom$Companion$createFlow$1$1> read;

    /** Returns the type of this action. */
    public abstract ActionType AudioAttributesCompatParcelizer();

    protected CoroutinesRoom$Companion$createFlow$1$1() {
        this.read = Collections.emptyList();
    }

    public CoroutinesRoom$Companion$createFlow$1$1(List<CoroutinesRoom$Companion$createFlow$1$1> list) {
        // The list is stored by reference as given.
        this.read = list;
    }
}
