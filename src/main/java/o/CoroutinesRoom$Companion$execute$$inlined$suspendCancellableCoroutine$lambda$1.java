/*
 * A HIDE action that holds a hide flag and a list of target descriptors. It resolves these against
 * a document into a list of matching items and emits them as a single-item Observable. A stored
 * list set through the static read() is reused when present, and both sides of that cache lock on
 * the action instance. Named targets are matched, when a global setting allows, against items from
 * the form provider on any of four names, ignoring case. Unnamed targets are gathered and looked
 * up in one batch through the annotation provider. A HashSet merges the two results, so an item
 * matched twice appears once.
 */
package o;

import android.text.TextUtils;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.v;
import com.pspdfkit.internal.v1;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class CoroutinesRoom$Companion$execute$$inlined$suspendCancellableCoroutine$lambda$1 extends CoroutinesRoom$Companion$createFlow$1$1 {
    /**
     * Guarded by this instance's monitor; null means no list has been stored yet.
     */
    private List<isScrap> cachedTargets;
    public final boolean RemoteActionCompatParcelizer;
    public final List<v1> IconCompatParcelizer;

    public final ActionType AudioAttributesCompatParcelizer() {
        return ActionType.HIDE;
    }

    private SubscribableSource resolveTargets(PagerAdapter pagerAdapter) throws Exception {
        List<isScrap> list;
        // Only the read happens under the lock, so the lock is not held during the provider
        // lookups below.
        synchronized (this) {
            list = this.cachedTargets;
        }
        // This method never fills the cache itself; only the static read() stores a list for later
        // calls.
        if (list != null) {
            return Observable.just(list);
        }
        HashSet hashSet = new HashSet(this.IconCompatParcelizer.size());
        boolean matchFormFields = uf.j().i();
        HashSet hashSet2 = new HashSet(this.IconCompatParcelizer.size());
        for (v1 next : this.IconCompatParcelizer) {
            String targetName = next.a();
            // TextUtils.isEmpty treats null as empty, so both null and "" names take this path.
            if (TextUtils.isEmpty(targetName)) {
                // Targets without a name are looked up by annotation.
                hashSet2.add(next.c());
            } else if (matchFormFields) {
                for (ImagePainterKt$updatePainter$2 imagePainterKt$updatePainter$2 : pagerAdapter.getFormProvider().IconCompatParcelizer()) {
                    // A match on any of the four names counts, ignoring case, so target "Field1"
                    // matches "field1". Several items can match one target name.
                    if (imagePainterKt$updatePainter$2.read().write.equalsIgnoreCase(targetName) || imagePainterKt$updatePainter$2.read().AudioAttributesCompatParcelizer.equalsIgnoreCase(targetName) || imagePainterKt$updatePainter$2.AudioAttributesImplApi26Parcelizer().equalsIgnoreCase(targetName) || imagePainterKt$updatePainter$2.MediaBrowserCompat$ItemReceiver().equalsIgnoreCase(targetName)) {
                        hashSet.add(imagePainterKt$updatePainter$2.AudioAttributesCompatParcelizer);
                    }
                }
            }
        }
        // The annotation provider is called only when there is at least one unnamed target.
        if (!hashSet2.isEmpty()) {
            hashSet.addAll(pagerAdapter.getAnnotationProvider().getAnnotations(hashSet2));
        }
        // The result comes from a HashSet, so its order is not defined.
        return Observable.just(new ArrayList(hashSet));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoroutinesRoom$Companion$execute$$inlined$suspendCancellableCoroutine$lambda$1)) {
            return false;
        }
        CoroutinesRoom$Companion$execute$$inlined$suspendCancellableCoroutine$lambda$1 hideAction = (CoroutinesRoom$Companion$execute$$inlined$suspendCancellableCoroutine$lambda$1) obj;
        // Equality looks only at the flag and the target list, not at the child actions or the
        // cached targets.
        if (this.RemoteActionCompatParcelizer != hideAction.RemoteActionCompatParcelizer || !Objects.equals(this.IconCompatParcelizer, hideAction.IconCompatParcelizer)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Objects.hash(new Object[]{Boolean.valueOf(this.RemoteActionCompatParcelizer), this.IconCompatParcelizer});
    }

    public final String toString() {
        return v.a("HideAction{shouldHide=").append(this.RemoteActionCompatParcelizer).append(", targets=")
                .append(this.IconCompatParcelizer).append('}').toString();
    }

    public CoroutinesRoom$Companion$execute$$inlined$suspendCancellableCoroutine$lambda$1(List<v1> list, boolean z, List<CoroutinesRoom$Companion$createFlow$1$1> list2) {
        super(list2);
        this.RemoteActionCompatParcelizer = z;
        this.IconCompatParcelizer = list;
    }

    public static void read(CoroutinesRoom$Companion$execute$$inlined$suspendCancellableCoroutine$lambda$1 hideAction, List list) {
        synchronized (hideAction) {
            hideAction.cachedTargets = list;
        }
    }

    /**
     * Wraps resolveTargets, which declares a checked exception. Any failure is rethrown unchanged
     * through sneakyThrow, so callers see the original exception type without a throws clause.
     */
    public static SubscribableSource IconCompatParcelizer(CoroutinesRoom$Companion$execute$$inlined$suspendCancellableCoroutine$lambda$1 hideAction, PagerAdapter pagerAdapter) {
        try {
            return hideAction.resolveTargets(pagerAdapter);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /** Rethrows the given throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
