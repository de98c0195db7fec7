/*
 * An action of type GOTO_EMBEDDED that carries a path string, a page index and a new-window flag,
 * plus the list of child actions passed to its base class. equals, hashCode and toString use only
 * these three fields. Two actions with different child lists therefore compare equal and share a
 * hash code.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;
import com.pspdfkit.internal.va;

import java.util.List;

public final class CoroutinesRoom$Companion$createFlow$1$1$1 extends CoroutinesRoom$Companion$createFlow$1$1 {
    public final boolean IconCompatParcelizer;
    public final int write;
    public final String AudioAttributesCompatParcelizer;

    public final ActionType AudioAttributesCompatParcelizer() {
        return ActionType.GOTO_EMBEDDED;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoroutinesRoom$Companion$createFlow$1$1$1)) {
            return false;
        }
        CoroutinesRoom$Companion$createFlow$1$1$1 goToEmbeddedAction = (CoroutinesRoom$Companion$createFlow$1$1$1) obj;
        if (this.write != goToEmbeddedAction.write || this.IconCompatParcelizer != goToEmbeddedAction.IconCompatParcelizer) {
            return false;
        }
        String str = this.AudioAttributesCompatParcelizer;
        String str2 = goToEmbeddedAction.AudioAttributesCompatParcelizer;
        // A null path equals only another null path, so equals never calls a method on null.
        if (str != null) {
            return str.equals(str2);
        }
        if (str2 != null) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String str = this.AudioAttributesCompatParcelizer;
        int i = 0;
        // The path's hash (0 if null) is mixed with the page index and then the flag. For a null
        // path, page 3 and a true flag: ((0*31)+3)*31 + 1 = 94.
        int hashCode = (((str != null ? str.hashCode() : 0) * 31) + this.write) * 31;
        if (this.IconCompatParcelizer) {
            i = 1;
        }
        return hashCode + i;
    }

    public final String toString() {
        return va.a(v.a("GoToEmbeddedAction{pdfPath='"), this.AudioAttributesCompatParcelizer, '\'', ", pageIndex=")
                .append(this.write).append(", newWindow=").append(this.IconCompatParcelizer).append("}").toString();
    }

    public CoroutinesRoom$Companion$createFlow$1$1$1(String str, int i, boolean z, List<CoroutinesRoom$Companion$createFlow$1$1> list) {
        super(list);
        this.AudioAttributesCompatParcelizer = str;
        this.write = i;
        this.IconCompatParcelizer = z;
    }
}
