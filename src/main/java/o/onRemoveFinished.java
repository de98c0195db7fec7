/*
 * Abstract base that passes its second list to the superclass and keeps a list of field names.
 * Equality, hashing and text form depend only on those names. A static helper resolves a string
 * through a pager adapter's form provider.
 */
package o;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.v;

import java.util.List;
import java.util.Objects;

public abstract class onRemoveFinished extends CoroutinesRoom$Companion$createFlow$1$1 {
    public final List<String> RemoteActionCompatParcelizer;

    public onRemoveFinished(List<String> list, List<CoroutinesRoom$Companion$createFlow$1$1> list2) {
        super(list2);
        ik.a((Object) list, "fieldNames");
        this.RemoteActionCompatParcelizer = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof onRemoveFinished)) {
            return false;
        }
        // The list passed to the superclass is not compared, so instances with equal field names
        // but different superclass lists count as equal.
        return Objects.equals(this.RemoteActionCompatParcelizer, ((onRemoveFinished) obj).RemoteActionCompatParcelizer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.RemoteActionCompatParcelizer);
    }

    @Override
    public String toString() {
        StringBuilder a = v.a("fieldNames=");
        a.append(this.RemoteActionCompatParcelizer);
        return a.toString();
    }

    public static hasGenericTypes read(PagerAdapter pagerAdapter, String str) {
        return pagerAdapter.getFormProvider().RemoteActionCompatParcelizer(str);
    }
}
