/*
 * Opens a named SharedPreferences file in private mode inside a Callable, hands it to an optional
 * listener, then returns it. The loader owns one single-thread executor, so any tasks given to it
 * run one at a time in submission order.
 */
package o;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class SharedPreferencesLoader {
    final Executor executor;

    public SharedPreferencesLoader() {
        super();
        this.executor = Executors.newSingleThreadExecutor();
    }

    static final class LoadTask implements Callable {
        private final Context context;
        private final String name;
        private final Listener listener;

        public LoadTask(final Context context, final String name, final Listener listener) {
            super();
            this.context = context;
            this.name = name;
            this.listener = listener;
        }

        @Override
        public final Object call() throws Exception {
            final SharedPreferences sharedPreferences = this.context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
            // A null listener is allowed; the preferences then reach the caller only through the
            // return value.
            if (this.listener != null) {
                this.listener.onLoaded(sharedPreferences);
            }
            return sharedPreferences;
        }
    }

    interface Listener {
        void onLoaded(SharedPreferences preferences);
    }
}
