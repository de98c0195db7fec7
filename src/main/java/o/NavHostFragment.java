/*
 * Wraps a non-null byte array as a resource. It reports byte[] as its class and the array length
 * as its size, and releasing it does nothing.
 */
package o;

import java.util.Objects;

public final class NavHostFragment implements LifecycleCoroutineScopeImpl<byte[]> {
    private final byte[] bytes;

    public NavHostFragment(byte[] data) {
        // A null array fails here with a NullPointerException carrying this message.
        Objects.requireNonNull(data, "Argument must not be null");
        this.bytes = data;
    }

    @Override
    public final void RemoteActionCompatParcelizer() {
    }

    @Override
    public final int AudioAttributesCompatParcelizer() {
        return this.bytes.length;
    }

    @Override
    public final Class<byte[]> IconCompatParcelizer() {
        return byte[].class;
    }

    @Override
    public final byte[] read() {
        return this.bytes;
    }
}
