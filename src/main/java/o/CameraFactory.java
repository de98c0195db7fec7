package o;

import android.content.Context;

import androidx.camera.core.impl.SurfaceConfig;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Chooses surface sizes and surface configurations for cameras.
 */
public interface CameraFactory {

    /**
     * Returns suggested resolutions for new configs, given the surfaces already in use.
     *
     * @param cameraId            The camera ID to find the suggested resolutions for.
     * @param existingSurfaces    The existing Surfaces configuration.
     * @param newUseCaseConfigs   The new configs.
     * @return The suggested resolution for each new config.
     */
    Map<setPrecomputedText<?>, android.util.Size> getSuggestedResolutions(String cameraId, List<SurfaceConfig> existingSurfaces, List<setPrecomputedText<?>> newUseCaseConfigs);

    /**
     * Builds the SurfaceConfig for a surface of the given format and size.
     *
     * @param cameraId             The camera ID the Surface belongs to.
     * @param imageFormat          The format of the image.
     * @param size                 The size of the surface.
     * @return new SurfaceConfig object
     */
    SurfaceConfig transformSurfaceConfig(String cameraId, int imageFormat, android.util.Size size);

    /**
     * Creates {@link CameraFactory} instances.
     */
    interface Provider {
        /**
         * Creates a camera factory.
         *
         * @param context               The Context to use.
         * @param cameraManager         The camera manager.
         * @param availableCameraIds    The available camera ids.
         * @return camera factory.
         * @throws InitializationException When the camera factory can't be initialized.
         */
        CameraFactory create(Context context, Object cameraManager, Set<String> availableCameraIds)
                throws androidx.camera.core.InitializationException;
    }
}
