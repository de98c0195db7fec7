package o

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/** Hands a finished task's outcome on to a task source. */
object TaskResults {

    /** Sets the task's result, or its failure, on [source] (when there is one) and gives the result back. */
    @JvmStatic
    fun <T> complete(source: TaskCompletionSource<T>?, task: Task<T>): T {
        task.exception?.let {
            source?.setException(it)
            throw it
        }
        return task.result.also { source?.setResult(it) }
    }
}
