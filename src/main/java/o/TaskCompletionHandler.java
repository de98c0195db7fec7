/*
 * Continuation that, once a Task finishes, reports the stored key and that Task to the callback,
 * then returns the Task itself as the result for the next chained step.
 */
package o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

final class TaskCompletionHandler implements Continuation {
    private final setChildDrawingOrderCallback callback;
    private final String key;

    TaskCompletionHandler(setChildDrawingOrderCallback setchilddrawingordercallback, String str) {
        this.callback = setchilddrawingordercallback;
        this.key = str;
    }

    @Override
    public final Object then(Task task) throws Exception {
        this.callback.RemoteActionCompatParcelizer(this.key, task);
        return task;
    }
}
