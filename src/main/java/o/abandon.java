/*
 * Keeps an ordered list of entries, each pairing a model class and a data class with a factory,
 * and builds loaders from those factories on request. A lookup matches an entry when the entry's
 * classes are the same as, or supertypes of, the requested ones. While a factory runs, its entry
 * is marked as in use, so a factory that asks this registry for loaders again skips its own entry
 * instead of recursing. Every method locks on the instance, and a failure while building loaders
 * clears all in-use marks before rethrowing.
 */
package o;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class abandon {
    /**
     * Passed only to tell the private constructor apart from the public one.
     */
    private static final ConstructorMarker DEFAULT_MARKER = new ConstructorMarker();
    /**
     * Returned by write when no loader was built but some entry was skipped as in use; its methods
     * return null and false.
     */
    private static final onCanceled<Object, Object> EMPTY_FACTORY = new EmptyFactory();
    public final List<read<?, ?>> RemoteActionCompatParcelizer;
    /**
     * Entries whose factory is running right now; nested lookups skip these.
     */
    private final Set<read<?, ?>> handlingEntries;
    /**
     * Handed to cancelLoad when several loaders match one model and data pair.
     */
    private final AndroidCompositionLocals_androidKt$LocalLifecycleOwner$1.IconCompatParcelizer<List<Throwable>> pool;

    private abandon(AndroidCompositionLocals_androidKt$LocalLifecycleOwner$1.IconCompatParcelizer<List<Throwable>> pool, ConstructorMarker constructorMarker) {
        this.RemoteActionCompatParcelizer = new ArrayList();
        this.handlingEntries = new HashSet();
        this.pool = pool;
    }

    public abandon(AndroidCompositionLocals_androidKt$LocalLifecycleOwner$1.IconCompatParcelizer<List<Throwable>> pool) {
        this(pool, DEFAULT_MARKER);
    }

    /**
     * Removes every entry that would match this model and data pair, appends the new entry at the
     * end, and returns the removed factories. Example: with an entry for (Object, X), registering
     * (String, X) removes it, because Object is assignable from String.
     */
    public final <Model, Data> List<setUpdateThrottle<? extends Model, ? extends Data>> RemoteActionCompatParcelizer(Class<Model> cls, Class<Data> cls2, setUpdateThrottle<? extends Model, ? extends Data> factory) {
        List<setUpdateThrottle<? extends Model, ? extends Data>> removedFactories;
        synchronized (this) {
            removedFactories = removeFactories(cls, cls2);
            // Java locks are reentrant, so the inner lock on the same instance does not block.
            synchronized (this) {
                this.RemoteActionCompatParcelizer.add(this.RemoteActionCompatParcelizer.size(), new read(cls, cls2, factory));
            }
        }
        return removedFactories;
    }

    private <Model, Data> List<setUpdateThrottle<? extends Model, ? extends Data>> removeFactories(Class<Model> cls, Class<Data> cls2) {
        ArrayList arrayList;
        synchronized (this) {
            arrayList = new ArrayList();
            Iterator<read<?, ?>> it = this.RemoteActionCompatParcelizer.iterator();
            while (it.hasNext()) {
                read next = it.next();
                // Matching goes by assignability, so an entry keyed on a supertype is removed as
                // well.
                if (next.modelClass.isAssignableFrom(cls) && next.dataClass.isAssignableFrom(cls2)) {
                    it.remove();
                    arrayList.add(next.factory);
                }
            }
        }
        return arrayList;
    }

    final <Model> List<onCanceled<Model, ?>> IconCompatParcelizer(Class<Model> cls) {
        ArrayList arrayList;
        synchronized (this) {
            try {
                arrayList = new ArrayList();
                for (read next : this.RemoteActionCompatParcelizer) {
                    // Only the model class is checked here, so loaders for any data class are
                    // returned, in registration order.
                    if (!this.handlingEntries.contains(next) && next.modelClass.isAssignableFrom(cls)) {
                        this.handlingEntries.add(next);
                        onCanceled loader = next.factory.AudioAttributesCompatParcelizer(this);
                        Objects.requireNonNull(loader, "Argument must not be null");
                        arrayList.add(loader);
                        // The mark is cleared as soon as the factory returns, so the entry can
                        // serve the next lookup.
                        this.handlingEntries.remove(next);
                    }
                }
            } catch (Throwable th) {
                // Clearing every mark keeps a factory that threw from leaving entries blocked for
                // later lookups.
                this.handlingEntries.clear();
                throw th;
            }
        }
        return arrayList;
    }

    final List<Class<?>> AudioAttributesCompatParcelizer(Class<?> cls) {
        ArrayList arrayList;
        synchronized (this) {
            arrayList = new ArrayList();
            for (read next : this.RemoteActionCompatParcelizer) {
                // The contains check keeps each data class once, even when several entries share
                // it.
                if (!arrayList.contains(next.dataClass) && next.modelClass.isAssignableFrom(cls)) {
                    arrayList.add(next.dataClass);
                }
            }
        }
        return arrayList;
    }

    public final <Model, Data> onCanceled<Model, Data> write(Class<Model> cls, Class<Data> cls2) {
        synchronized (this) {
            try {
                ArrayList arrayList = new ArrayList();
                boolean skippedHandlingEntry = false;
                for (read next : this.RemoteActionCompatParcelizer) {
                    // Entries already being built are skipped to avoid recursion
                    if (this.handlingEntries.contains(next)) {
                        skippedHandlingEntry = true;
                    } else if (next.modelClass.isAssignableFrom(cls) && next.dataClass.isAssignableFrom(cls2)) {
                        this.handlingEntries.add(next);
                        onCanceled loader = next.factory.AudioAttributesCompatParcelizer(this);
                        Objects.requireNonNull(loader, "Argument must not be null");
                        arrayList.add(loader);
                        this.handlingEntries.remove(next);
                    }
                }
                // Several matches are combined into one cancelLoad together with the pool; a
                // single match is returned as is.
                if (arrayList.size() > 1) {
                    AndroidCompositionLocals_androidKt$LocalLifecycleOwner$1.IconCompatParcelizer<List<Throwable>> throwableListPool = this.pool;
                    return new cancelLoad(arrayList, throwableListPool);
                } else if (arrayList.size() == 1) {
                    onCanceled<Model, Data> loader = (onCanceled) arrayList.get(0);
                    return loader;
                } else if (skippedHandlingEntry) {
                    onCanceled<Model, Data> emptyLoader = (onCanceled<Model, Data>) (onCanceled) EMPTY_FACTORY;
                    return emptyLoader;
                } else {
                    // Reached only when nothing matched and no entry was skipped.
                    throw new Registry.NoModelLoaderAvailableException(cls, cls2);
                }
            } catch (Throwable th) {
                this.handlingEntries.clear();
                throw th;
            }
        }
    }

    static final class EmptyFactory implements onCanceled<Object, Object> {
        @Override
        public final onCanceled.write<Object> IconCompatParcelizer(Object obj, int i, int i2, getSelectedItemPosition position) {
            return null;
        }

        @Override
        public final boolean read(Object obj) {
            return false;
        }
    }

    static final class ConstructorMarker {
    }

    /**
     * Immutable registration entry; it does not override equals, so handlingEntries tracks each
     * instance by identity.
     */
    public static final class read<Model, Data> {
        final Class<Model> modelClass;
        final Class<Data> dataClass;
        final setUpdateThrottle<? extends Model, ? extends Data> factory;

        public read(Class<Model> modelClass, Class<Data> dataClass, setUpdateThrottle<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }
}
