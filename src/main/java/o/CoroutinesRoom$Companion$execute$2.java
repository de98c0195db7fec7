/*
 * A GOTO_REMOTE action that carries a path string and a page index, plus child actions passed to
 * its base class. equals, hashCode and toString use only the path and index, so child actions do
 * not affect equality.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;
import com.pspdfkit.internal.va;

import java.util.List;
import java.util.Objects;

public final class CoroutinesRoom$Companion$execute$2 extends CoroutinesRoom$Companion$createFlow$1$1 {
    public final int RemoteActionCompatParcelizer;
    public final String IconCompatParcelizer;

    public final ActionType AudioAttributesCompatParcelizer() {
        return ActionType.GOTO_REMOTE;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoroutinesRoom$Companion$execute$2)) {
            return false;
        }
        CoroutinesRoom$Companion$execute$2 goToRemoteAction = (CoroutinesRoom$Companion$execute$2) obj;
        // Objects.equals treats two null paths as equal and a null path as unequal to a non-null
        // one.
        if (this.RemoteActionCompatParcelizer != goToRemoteAction.RemoteActionCompatParcelizer || !Objects.equals(this.IconCompatParcelizer, goToRemoteAction.IconCompatParcelizer)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hashes the path first and then the index; equal path and index always give equal hashes,
        // as equals requires.
        return Objects.hash(new Object[]{this.IconCompatParcelizer, Integer.valueOf(this.RemoteActionCompatParcelizer)});
    }

    public final String toString() {
        return va.a(v.a("GoToRemoteAction{pdfPath='"), this.IconCompatParcelizer, '\'', ", pageIndex=")
                .append(this.RemoteActionCompatParcelizer).append("}").toString();
    }

    public CoroutinesRoom$Companion$execute$2(String str, int i, List<CoroutinesRoom$Companion$createFlow$1$1> list) {
        super(list);
        this.IconCompatParcelizer = str;
        this.RemoteActionCompatParcelizer = i;
    }
}
