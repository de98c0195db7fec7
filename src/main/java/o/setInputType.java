/*
 * Runnable that, for a given camera and use case, builds an id from a value of the use case plus
 * its hash code and passes it with the use case's read field to the camera. It then runs two more
 * camera steps, and one more only if the camera state is OPENED.
 */
package o;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.UseCase;

public final class setInputType implements Runnable {
    public Camera2CameraImpl IconCompatParcelizer;
    public UseCase write;

    public setInputType(Camera2CameraImpl camera2Impl, UseCase useCase) {
        this.IconCompatParcelizer = camera2Impl;
        this.write = useCase;
    }

    /**
     * Leaves both fields null, so they must be assigned before run, or run throws
     * NullPointerException.
     */
    public setInputType() {}

    @Override
    public final void run() {
        final Camera2CameraImpl camera2CameraImpl = this.IconCompatParcelizer;
        final UseCase useCase = this.write;
        new StringBuilder("Use case ").append(useCase).append(" RESET").toString();
        camera2CameraImpl.toString();
        final StringBuilder sb = new StringBuilder();
        sb.append(useCase.IconCompatParcelizer());
        sb.append(useCase.hashCode());
        // For a value "abc" and a hash code of 42 the id is "abc42", so equal values from distinct
        // use case objects usually get distinct ids.
        final String useCaseId = sb.toString();
        camera2CameraImpl.RatingCompat.RemoteActionCompatParcelizer(useCaseId, useCase.read);
        camera2CameraImpl.IconCompatParcelizer(false);
        camera2CameraImpl.AudioAttributesImplApi21Parcelizer();
        if (camera2CameraImpl.MediaMetadataCompat == Camera2CameraImpl.InternalState.OPENED) {
            camera2CameraImpl.MediaBrowserCompat$ItemReceiver();
        }
    }

    public static final class AudioAttributesCompatParcelizer {
        public static final int AudioAttributesCompatParcelizer;
        public static final int write;
        public static final int[] read;

        static {
            AudioAttributesCompatParcelizer = 1;
            write = 0;
            read = new int[]{2130969112, 2130969834};
        }
    }
}
