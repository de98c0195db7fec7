/*
 * Returns null whatever the previous task did, so SerialTaskQueue's tail never fails.
 */
package o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

final class SerialTaskQueue$1 implements Continuation {
    @Override
    public final Object then(Task task) throws Exception {
        return null;
    }
}
