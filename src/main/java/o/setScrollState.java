/*
 * Completion listener that ignores whether the task succeeded or failed and always passes null to
 * trySetResult on the holder's IconCompatParcelizer field.
 */
package o;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class setScrollState implements OnCompleteListener {
    private final setViewCacheExtension.AudioAttributesCompatParcelizer holder;

    setScrollState(setViewCacheExtension.AudioAttributesCompatParcelizer holder) { this.holder = holder; }

    @Override
    public final void onComplete(Task task) {
        holder.IconCompatParcelizer.trySetResult(null);
    }
}
