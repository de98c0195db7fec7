package o;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * The scan screen's camera preview. The scan view opens the camera by id off the main thread,
 * asks for the preview size that fits its container, and adds this view; the preview starts once
 * the surface exists. Frames are handed out one at a time through setOneShotPreviewCallback.
 */
@SuppressWarnings("deprecation")
public class getTypeDesc extends SurfaceView implements SurfaceHolder.Callback {

    /** Id of the camera to open: the back camera. */
    public int read = Camera.CameraInfo.CAMERA_FACING_BACK;

    private Camera camera;

    public getTypeDesc(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /** Opens the camera with this id, closing any camera opened before. */
    public void IconCompatParcelizer(int cameraId) {
        AudioAttributesCompatParcelizer();
        camera = Camera.open(cameraId);
    }

    /**
     * Sets and returns the supported preview size whose aspect is closest to the container's (the
     * larger on a tie); null without an open camera or a measured container.
     */
    public Camera.Size AudioAttributesCompatParcelizer(int width, int height) {
        if (camera == null || width <= 0 || height <= 0) {
            return null;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Preview sizes are landscape; the container is compared in the same orientation.
        double target = (double) Math.max(width, height) / Math.min(width, height);
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            double diff = Math.abs((double) size.width / size.height - target);
            double bestDiff = best == null ? Double.MAX_VALUE : Math.abs((double) best.width / best.height - target);
            if (diff < bestDiff || (diff == bestDiff && size.width > best.width)) {
                best = size;
            }
        }
        parameters.setPreviewSize(best.width, best.height);
        camera.setParameters(parameters);
        return best;
    }

    public void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /** Stops the preview and releases the camera; does nothing when none is open. */
    public void AudioAttributesCompatParcelizer() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Logger.error("%s: %s", "CameraPreview", "Unable to start the camera preview", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
