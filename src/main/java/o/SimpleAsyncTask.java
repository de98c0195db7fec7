/*
 * Narrows AsyncTask to a task with no arguments and no result: the varargs doInBackground and
 * onSuccess are final and forward to parameterless hooks, so subclasses override those instead.
 */
package o;

import com.prirero.android.concurrent.AsyncTask;

public abstract class SimpleAsyncTask extends AsyncTask<Void, Void, Void> {
    protected abstract void doInBackground() throws Exception;

    @Override // com.prirero.android.concurrent.AsyncTask
    protected final Void doInBackground(Void... voidArr) throws Exception {
        doInBackground();
        return null;
    }

    @Override // com.prirero.android.concurrent.AsyncTask
    protected final void onSuccess(Void r1) {
        onSuccess();
    }

    public void onSuccess() {
    }
}
