/*
 * Wraps an IBinder so that two wrappers are equal and hash alike exactly when their binders are,
 * which lets them act as map or set keys.
 */
package o;

import android.os.IBinder;

class BinderWrapper implements Camera2Config$DefaultProvider {
    private final IBinder binder;

    BinderWrapper(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BinderWrapper && ((BinderWrapper) obj).binder.equals(this.binder);
    }

    @Override
    public int hashCode() {
        return this.binder.hashCode();
    }
}
