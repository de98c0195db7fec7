/*
 * Abstract value type with four String fields, two long fields, a registration status and a way
 * back to a builder. It is built through a nested abstract builder with chained setters that ends
 * in write(). The static factory hands out a builder preset with ATTEMPT_MIGRATION and zero longs,
 * using onChildDetachedFromWindow.read as the concrete builder.
 */
package o;

import com.google.firebase.installations.local.PersistedInstallation;

public abstract class onScrollStateChanged {
        static {
            // This builds one preset instance when the class loads and discards it; the factory
            // below repeats the same presets for callers.
            onChildDetachedFromWindow.read builder = new onChildDetachedFromWindow.read();
            builder.AudioAttributesCompatParcelizer = 0L;
            builder.IconCompatParcelizer(PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION).IconCompatParcelizer(0L).write();
        }

        public abstract String AudioAttributesCompatParcelizer();

        public abstract AudioAttributesCompatParcelizer AudioAttributesImplApi21Parcelizer();

        public abstract long AudioAttributesImplApi26Parcelizer();

        public abstract String IconCompatParcelizer();

        public abstract PersistedInstallation.RegistrationStatus MediaBrowserCompat$ItemReceiver();

        public abstract String RemoteActionCompatParcelizer();

        public abstract String read();

        public abstract long write();

        /**
         * A zero is set both through the field and through the chained long setter before the
         * builder is returned unbuilt, so callers can add the remaining values and then call
         * write().
         */
        public static AudioAttributesCompatParcelizer AudioAttributesImplBaseParcelizer() {
            onChildDetachedFromWindow.read builder = new onChildDetachedFromWindow.read();
            builder.AudioAttributesCompatParcelizer = 0L;
            return builder.IconCompatParcelizer(PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION).IconCompatParcelizer(0L);
        }

        /**
         * Each setter returns the builder so calls chain, and write() produces the immutable
         * value.
         */
        public abstract static class AudioAttributesCompatParcelizer {
            public abstract onScrollStateChanged write();

            public abstract AudioAttributesCompatParcelizer AudioAttributesCompatParcelizer(String str);

            public abstract AudioAttributesCompatParcelizer IconCompatParcelizer(long j);

            /**
             * The status setter has the same name as the String and long setters, so overload
             * resolution depends on the argument type.
             */
            public abstract AudioAttributesCompatParcelizer IconCompatParcelizer(PersistedInstallation.RegistrationStatus registrationStatus);

            public abstract AudioAttributesCompatParcelizer IconCompatParcelizer(String str);

            public abstract AudioAttributesCompatParcelizer RemoteActionCompatParcelizer(long j);

            public abstract AudioAttributesCompatParcelizer RemoteActionCompatParcelizer(String str);

            public abstract AudioAttributesCompatParcelizer write(String str);
        }
    }
