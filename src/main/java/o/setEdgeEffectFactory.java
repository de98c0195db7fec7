/*
 * Keeps one shared instance behind a weak reference, built from a shared preferences file and an
 * executor. The instance methods lock the instance while reading a store made from both.
 */
package o;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class setEdgeEffectFactory {
    /**
     * A weak reference lets the instance be garbage collected once no caller holds it; the next
     * read then builds a fresh one.
     */
    private static WeakReference<setEdgeEffectFactory> instance;
    private final Executor executor;
    private final SharedPreferences prefs;
    private setChildImportantForAccessibilityInternal store;

    /**
     * Checks the cache under the class lock. A cached hit ignores the executor passed in; a new
     * instance is built only on a miss.
     */
    public static setEdgeEffectFactory read(Context context, Executor executor) {
        synchronized (setEdgeEffectFactory.class) {
            WeakReference<setEdgeEffectFactory> weakReference = instance;
            setEdgeEffectFactory cached = null;
            if (weakReference != null) {
                cached = weakReference.get();
            }
            if (cached != null) {
                return cached;
            }
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
            setEdgeEffectFactory factory = new setEdgeEffectFactory(sharedPreferences, executor);
            // Setting the store while holding the instance's monitor pairs with the synchronized
            // methods below, so any thread that calls them sees the assigned store.
            synchronized (factory) {
                factory.store = setChildImportantForAccessibilityInternal.RemoteActionCompatParcelizer(factory.prefs, factory.executor);
            }
            instance = new WeakReference<>(factory);
            return factory;
        }
    }

    private setEdgeEffectFactory(SharedPreferences sharedPreferences, Executor executor) {
        this.executor = executor;
        this.prefs = sharedPreferences;
    }

    final synchronized boolean IconCompatParcelizer(setItemViewCacheSize size) {
        return this.store.read(size.write);
    }

    public final synchronized setItemViewCacheSize IconCompatParcelizer() {
        return setItemViewCacheSize.write(this.store.RemoteActionCompatParcelizer());
    }
}
