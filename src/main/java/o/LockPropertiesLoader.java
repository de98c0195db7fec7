/*
 * Parses lock properties from the app_lock.json asset on the background step of SimpleAsyncTask,
 * keeps them in a field and hands them to the callback in onSuccess. When an exception is thrown,
 * onError only reports it and does not call the callback.
 */
package o;

import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.InputStream;

final class LockPropertiesLoader extends SimpleAsyncTask {
    private LockStorage.Callback callback;
    private LockProperties properties;

    LockPropertiesLoader(LockStorage.Callback remoteActionCompatParcelizer) {
        this.callback = remoteActionCompatParcelizer;
    }

    @Override // o.SimpleAsyncTask
    public final void doInBackground() throws Exception {
        InputStream stream = App.instance.getAssets().open("app_lock.json");
        this.properties = ObjectMapperFactory.getMapper().readValue(stream, LockProperties.class);
    }

    @Override // o.SimpleAsyncTask
    public final void onSuccess() {
        this.callback.read(this.properties);
    }

    @Override // com.prirero.android.concurrent.AsyncTask
    public final void onError(Throwable th) {
        Logger.report(th);
    }
}
