/*
 * A GOTO action for one page index. Equality and hashing use only that index, so the hash code is
 * the index itself and child actions are ignored. The single-argument constructor gets an empty
 * child list from the base class; the other passes a list through.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;

import java.util.List;

public final class CoroutinesRoom$Companion$execute$$inlined$suspendCancellableCoroutine$lambda$2 extends CoroutinesRoom$Companion$createFlow$1$1 {
    public final int write;

    public CoroutinesRoom$Companion$execute$$inlined$suspendCancellableCoroutine$lambda$2(int i) {
        this.write = i;
    }

    public final ActionType AudioAttributesCompatParcelizer() {
        return ActionType.GOTO;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CoroutinesRoom$Companion$execute$$inlined$suspendCancellableCoroutine$lambda$2) {
            return this.write == ((CoroutinesRoom$Companion$execute$$inlined$suspendCancellableCoroutine$lambda$2) obj).write;
        }
        return false;
    }

    public final int hashCode() {
        return this.write;
    }

    public final String toString() {
        return v.a("GoToAction{pageIndex=").append(this.write).append('}').toString();
    }

    public CoroutinesRoom$Companion$execute$$inlined$suspendCancellableCoroutine$lambda$2(int i, List<CoroutinesRoom$Companion$createFlow$1$1> list) {
        super(list);
        this.write = i;
    }
}
