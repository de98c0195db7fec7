/*
 * Wraps a platform InputConfiguration behind an Impl, so equality, hashing and printing forward to
 * it, and getInputConfiguration returns it as a plain Object. wrap yields null for a null argument
 * and on SDK levels below 23, since Api23Impl is the only Impl.
 */
package o;

import android.hardware.camera2.params.InputConfiguration;
import android.os.Build;

import java.util.Objects;

public final class InputConfigurationCompat {
    private final Impl impl;

    interface Impl {
        Object unwrap();
    }

    static final class Api23Impl implements Impl {
        private final InputConfiguration configuration;

        Api23Impl(Object obj) {
            this.configuration = (InputConfiguration) obj;
        }

        public Object unwrap() {
            return this.configuration;
        }

        /**
         * Compares the unwrapped objects, so any Impl holding an equal InputConfiguration counts
         * as equal.
         */
        public boolean equals(Object obj) {
            if (!(obj instanceof Impl)) {
                return false;
            }
            return Objects.equals(this.configuration, ((Impl) obj).unwrap());
        }

        public int hashCode() {
            return this.configuration.hashCode();
        }

        public String toString() {
            return this.configuration.toString();
        }
    }

    private InputConfigurationCompat(Impl impl) {
        this.impl = impl;
    }

    public static InputConfigurationCompat wrap(Object obj) {
        if (obj == null) {
            return null;
        }
        // Below API 23 even a non-null object gives null, so callers must null-check the result in
        // both cases.
        return Build.VERSION.SDK_INT >= 23 ? new InputConfigurationCompat(new Api23Impl(obj)) : null;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof InputConfigurationCompat)) {
            return false;
        }
        return this.impl.equals(((InputConfigurationCompat) obj).impl);
    }

    public int hashCode() {
        return this.impl.hashCode();
    }

    public String toString() {
        return this.impl.toString();
    }

    public Object getInputConfiguration() {
        return this.impl.unwrap();
    }
}
