/*
 * Keeps an OutputConfiguration in an Impl, stored in the inherited write field, together with a
 * deferred flag and a physical camera id; both take part in equality and hashing. The surface and
 * the physical camera id are read back from that Impl, and a non-Impl object makes
 * RemoteActionCompatParcelizer throw IllegalArgumentException.
 */
package o;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import java.util.Objects;

class OutputConfigurationCompat extends setSupportAllCaps {

    static final class Impl {
        final OutputConfiguration configuration;
        boolean deferred;
        String physicalCameraId;

        Impl(OutputConfiguration outputConfiguration) {
            this.configuration = outputConfiguration;
        }

        public boolean equals(Object obj) {
            boolean equal = false;
            if (!(obj instanceof Impl)) {
                return false;
            }
            Impl impl = (Impl) obj;
            if (Objects.equals(this.configuration, impl.configuration) && this.deferred == impl.deferred && Objects.equals(this.physicalCameraId, impl.physicalCameraId)) {
                equal = true;
            }
            return equal;
        }

        /**
         * Each (x << 5) - x equals 31 * x. With a configuration hash of 0, not deferred and no
         * camera id, hash is 31, combined is 961 and the result is 29791.
         */
        public int hashCode() {
            int hash = this.configuration.hashCode() ^ 31;
            int combined = (this.deferred ? 1 : 0) ^ ((hash << 5) - hash);
            int idHash = 0;
            String str = this.physicalCameraId;
            if (str != null) {
                idHash = str.hashCode();
            }
            return idHash ^ ((combined << 5) - combined);
        }
    }

    OutputConfigurationCompat(Surface surface) {
        this(new Impl(new OutputConfiguration(surface)));
    }

    /**
     * Stores obj unchecked: if it is not an Impl, write() fails with ClassCastException and read()
     * with IllegalArgumentException.
     */
    OutputConfigurationCompat(Object obj) {
        super(obj);
    }

    static OutputConfigurationCompat wrap(OutputConfiguration outputConfiguration) {
        return new OutputConfigurationCompat(new Impl(outputConfiguration));
    }

    public String write() {
        return ((Impl) this.write).physicalCameraId;
    }

    public Surface read() {
        return ((OutputConfiguration) RemoteActionCompatParcelizer()).getSurface();
    }

    public Object RemoteActionCompatParcelizer() {
        if (this.write instanceof Impl) {
            return ((Impl) this.write).configuration;
        }
        throw new IllegalArgumentException();
    }
}
