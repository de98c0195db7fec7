/*
 * Keeps this process's table-invalidation tracker in sync with other instances through a bound
 * service. The constructor binds to the service. Once connected, run() on the executor registers
 * the Binder callback, which yields clientId, and then adds the observer to the tracker. From then
 * on, local invalidations the observer sees are sent to the service with that id. Invalidations
 * from other instances arrive on the callback and are sent, on the executor, to each matching
 * tracker observer. On disconnect the service reference is cleared and a cleanup task is queued;
 * once stopped is set, nothing more is forwarded.
 */
package o;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class clampViewPositionVertical implements ServiceConnection, Runnable {
    final MultiInstanceInvalidationCallback callback = new MultiInstanceInvalidationCallback.Stub() {
        public final void onInvalidation(final String[] tables) {
            // The service calls in over Binder, and the dispatch work is handed to the executor
            // rather than done in the incoming call.
            clampViewPositionVertical.this.executor.execute(new Runnable() {
                // Notifies every local observer whose tables were invalidated in another instance.
                public final void run() {
                    getOrderedChildIndex tracker = clampViewPositionVertical.this.invalidationTracker;
                    String[] invalidated = tables;
                    // Iterating while holding the tracker's map lock keeps observers from being
                    // added or removed during the dispatch.
                    synchronized (tracker.AudioAttributesImplBaseParcelizer) {
                        for (Map.Entry<getOrderedChildIndex.AudioAttributesCompatParcelizer, getOrderedChildIndex.read> entry : tracker.AudioAttributesImplBaseParcelizer) {
                            getOrderedChildIndex.AudioAttributesCompatParcelizer observer = entry.getKey();
                            // This instance's own observer returns true here (see its override),
                            // so changes that came from the service are not sent back to it.
                            if (!observer.IconCompatParcelizer()) {
                                Set set = null;
                                getOrderedChildIndex.read wrapper = entry.getValue();
                                HashSet matched;
                                // Single-table case: any case-insensitive hit hands over the
                                // wrapper's prebuilt set. Example: observed {"users"} with
                                // invalidated {"USERS","posts"} delivers that set.
                                if (wrapper.IconCompatParcelizer.length == 1) {
                                    int length = invalidated.length;
                                    int i = 0;
                                    while (i < length) {
                                        if (invalidated[i].equalsIgnoreCase(wrapper.IconCompatParcelizer[0])) {
                                            set = wrapper.AudioAttributesCompatParcelizer;
                                            break;
                                        }
                                        i++;
                                    }
                                } else {
                                    // Multi-table case: the observer's own spelling of each
                                    // matched name is collected. Example: observed {"a","b","c"}
                                    // with invalidated {"B","x"} gives {"b"}.
                                    matched = new HashSet();
                                    int length2 = invalidated.length;
                                    int i2 = 0;
                                    while (i2 < length2) {
                                        String table = invalidated[i2];
                                        String[] observedTables = wrapper.IconCompatParcelizer;
                                        int length3 = observedTables.length;
                                        int i3 = 0;
                                        while (i3 < length3) {
                                            String observedTable = observedTables[i3];
                                            if (observedTable.equalsIgnoreCase(table)) {
                                                matched.add(observedTable);
                                                break;
                                            }
                                            i3++;
                                        }
                                        i2++;
                                    }
                                    if (matched.size() > 0) {
                                        set = matched;
                                    } else {
                                        // With no match, set stays null and the observer is not
                                        // called.
                                        set = null;
                                    }
                                }
                                if (set != null) {
                                    wrapper.write.write(set);
                                }
                            }
                        }
                    }
                }
            });
        }
    };
    final Runnable cleanupRunnable = new Runnable() {
        public final void run() {
            clampViewPositionVertical.this.invalidationTracker.read(clampViewPositionVertical.this.observer);
        }
    };
    /**
     * Both this field and serviceConnection refer to this object, so run() is the step that
     * registers with the service.
     */
    final Runnable connectRunnable = this;
    /**
     * The id the service returns when the callback is registered. The observer sends it with every
     * invalidation it forwards.
     */
    int clientId;
    final Context context;
    final Executor executor;
    final getOrderedChildIndex invalidationTracker;
    final String name;
    final getOrderedChildIndex.AudioAttributesCompatParcelizer observer;
    final ServiceConnection serviceConnection = this;
    getViewHorizontalDragRange service;
    final AtomicBoolean stopped = new AtomicBoolean(false);

    public clampViewPositionVertical(Context context, String name, getOrderedChildIndex invalidationTracker, Executor executor) {
        // Keeps the application context, so the binding is not tied to the caller's own context
        // object.
        this.context = context.getApplicationContext();
        this.name = name;
        this.invalidationTracker = invalidationTracker;
        this.executor = executor;
        // The observer watches the table names that are keys of the tracker's map when this
        // constructor runs.
        this.observer = new getOrderedChildIndex.AudioAttributesCompatParcelizer((String[]) invalidationTracker.MediaBrowserCompat$CustomActionResultReceiver.keySet().toArray(new String[0])) {
            public final void write(Set<String> set) {
                if (!clampViewPositionVertical.this.stopped.get()) {
                    try {
                        // Reading the field once means a disconnect in between cannot make the
                        // null check and the call see different values. The service is null before
                        // connection and after disconnect, and then nothing is sent.
                        getViewHorizontalDragRange current = clampViewPositionVertical.this.service;
                        if (current != null) {
                            current.IconCompatParcelizer(clampViewPositionVertical.this.clientId, (String[]) set.toArray(new String[0]));
                        }
                    } catch (RemoteException unused) {
                    }
                }
            }

            final boolean IconCompatParcelizer() {
                return true;
            }
        };
        // Flag 1 is BIND_AUTO_CREATE, so the service is created if needed. onServiceConnected
        // follows asynchronously.
        this.context.bindService(new Intent(this.context, AbsSavedState$1.class), this.serviceConnection, 1);
    }

    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        getViewHorizontalDragRange connected;
        if (iBinder == null) {
            connected = null;
        } else {
            // Uses the same choice as asInterface: the local object in this process, otherwise a
            // proxy over the binder.
            IInterface iInterface = iBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService");
            if (iInterface == null || !(iInterface instanceof getViewHorizontalDragRange)) {
                connected = new getViewHorizontalDragRange.IconCompatParcelizer.write(iBinder);
            } else {
                connected = (getViewHorizontalDragRange) iInterface;
            }
        }
        this.service = connected;
        // Registration makes remote calls, so it is queued on the executor rather than run inside
        // this callback.
        this.executor.execute(this.connectRunnable);
    }

    public final void onServiceDisconnected(ComponentName componentName) {
        this.executor.execute(this.cleanupRunnable);
        // The cleanup task is queued before the field is cleared, and any observer call after this
        // point finds no service and sends nothing.
        this.service = null;
    }

    public final void run() {
        try {
            getViewHorizontalDragRange current = this.service;
            if (current != null) {
                // clientId must be set before the observer is added, because the observer's write
                // sends clientId.
                this.clientId = current.RemoteActionCompatParcelizer(this.callback, this.name);
                this.invalidationTracker.RemoteActionCompatParcelizer(this.observer);
            }
        } catch (RemoteException unused) {
        }
    }
}
