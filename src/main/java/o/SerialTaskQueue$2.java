/*
 * Runs a submitted callable after the previous SerialTaskQueue task finishes; the task argument is
 * never read, so a failed predecessor does not stop it.
 */
package o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

final class SerialTaskQueue$2 implements Continuation {
    private Callable callable;

    SerialTaskQueue$2(Callable callable) {
        this.callable = callable;
    }

    @Override
    public final Object then(Task task) throws Exception {
        return this.callable.call();
    }
}
