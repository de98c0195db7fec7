/*
 * Supplies a constant string through read(), and a nested holder looks up lists of classes keyed
 * by a triple of classes. That lookup reuses one spare key object between calls, and reads the
 * shared map under its lock.
 */
package o;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ProfileInstallerInitializer implements consumeTextFutureAndSetBlocking<String> {
    @Override
    public final Object read() {
        Objects.requireNonNull("com.google.android.datatransport.events", "Cannot return null from a non-@Nullable @Provides method");
        return "com.google.android.datatransport.events";
    }

    public static final class IconCompatParcelizer {
        /**
         * Single shared instance of the outer class.
         */
        public static final ProfileInstallerInitializer read = new ProfileInstallerInitializer();
        /**
         * Holds at most one spare key; getAndSet(null) takes it, so two threads never fill the
         * same key at once.
         */
        private final AtomicReference<AbstractMultiSelectListPreference.read> cachedKey = new AtomicReference<>();
        public final setSwitchTextAppearance<AbstractMultiSelectListPreference.read, List<Class<?>>> write = new setSwitchTextAppearance<>();

        // Reuses one cached key object instead of allocating a new one for every lookup.
        public final List<Class<?>> RemoteActionCompatParcelizer(Class<?> base, Class<?> concrete, Class<?> interfaceType) {
            // A null here means the spare is in use or was never made, so a new key is built.
            AbstractMultiSelectListPreference.read key = this.cachedKey.getAndSet(null);
            if (key == null) {
                key = new AbstractMultiSelectListPreference.read(base, concrete, interfaceType);
            } else {
                key.AudioAttributesCompatParcelizer = base;
                key.RemoteActionCompatParcelizer = concrete;
                key.read = interfaceType;
            }

            List<Class<?>> res;

            // The map is guarded by locking on the map itself.
            synchronized (this.write) {
                res = (List<Class<?>>) this.write.get(key);
            }

            // The key is parked for reuse only after the lookup; if another thread parked one
            // meanwhile, this set replaces it.
            this.cachedKey.set(key);
            return res;
        }
    }
}
