/*
 * A Runnable posted to an observer's executor that delivers one Result, checking when it runs
 * whether its wrapper is still active.
 */
package o;

import java.util.Objects;

final class ObservableValue$ObserverWrapper$1 implements Runnable {
    final ObservableValue.ObserverWrapper this$0;
    final ObservableValue.Result val$result;

    ObservableValue$ObserverWrapper$1(ObservableValue.ObserverWrapper observerWrapper, ObservableValue.Result result) {
        this.this$0 = observerWrapper;
        this.val$result = result;
    }

    @Override
    public final void run() {
        // The active flag is read when the task runs, not when it was posted. A wrapper that was
        // replaced or removed in between therefore delivers nothing.
        if (this.this$0.active.get()) {
            if (this.val$result.error == null) {
                Observable.Observer observer = this.this$0.observer;
                ObservableValue.Result result = this.val$result;
                if (result.error == null) {
                    observer.onChanged(result.value);
                    return;
                } else {
                    throw new IllegalStateException("Result contains an error. Does not contain a value.");
                }
            } else {
                Objects.requireNonNull(this.val$result.error);
                // onError takes no argument, so the observer learns only that the Result held an
                // error, not which one.
                this.this$0.observer.onError();
            }
        }
    }
}
