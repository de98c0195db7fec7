/*
 * Declares a log event as abstract getters for an Integer, three longs, a byte array, a String and
 * a NetworkConnectionInfo, plus a nested abstract builder that sets the same values.
 */
package o;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

public abstract class TransportLogEvent {

    public abstract Integer IconCompatParcelizer();

    public abstract long AudioAttributesCompatParcelizer();

    public abstract byte[] write();

    public abstract NetworkConnectionInfo RemoteActionCompatParcelizer();

    public abstract String AudioAttributesImplApi21Parcelizer();

    public abstract long AudioAttributesImplBaseParcelizer();

    public abstract long read();

    /**
     * Each setter returns the builder, so calls can be chained. IconCompatParcelizer() ends the
     * chain and returns the event.
     */
    public static abstract class read {

        public abstract read RemoteActionCompatParcelizer(Integer value);

        public abstract read AudioAttributesCompatParcelizer(long value);

        public abstract TransportLogEvent IconCompatParcelizer();

        public abstract read read(byte[] value);

        public abstract read RemoteActionCompatParcelizer(String value);

        public abstract read AudioAttributesCompatParcelizer(NetworkConnectionInfo value);

        public abstract read IconCompatParcelizer(long value);

        public abstract read read(long value);

        public read() {
        }
    }

}
