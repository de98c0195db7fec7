/*
 * Opens camera capture sessions on a CameraDevice and posts their callbacks to a Handler kept in a
 * setKeyListener.read holder. create builds that holder. The session method turns a
 * setButtonDrawable configuration into surfaces and a callback, then picks a reprocessable,
 * constrained high-speed or regular session.
 */
package o;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Handler;
import android.view.Surface;

import java.util.List;
import java.util.Objects;

class CameraDeviceCompatImpl extends setKeyListener {
    CameraDeviceCompatImpl(CameraDevice cameraDevice, Object obj) {
        super(cameraDevice, obj);
    }

    /**
     * Use create rather than the bare constructor before the session method runs, because that
     * method casts the stored object to setKeyListener.read to get its Handler.
     */
    static CameraDeviceCompatImpl create(CameraDevice cameraDevice, Handler handler) {
        return new CameraDeviceCompatImpl(cameraDevice, new setKeyListener.read(handler));
    }

    public void RemoteActionCompatParcelizer(setButtonDrawable sessionConfig) throws CameraAccessException {
        RemoteActionCompatParcelizer(this.IconCompatParcelizer, sessionConfig);
        setOnMenuItemClickListener.read sessionCallback = new setOnMenuItemClickListener.read(sessionConfig.read(), sessionConfig.AudioAttributesCompatParcelizer());
        List<Surface> surfaces = AudioAttributesCompatParcelizer(sessionConfig.write());
        setKeyListener.read holder = (setKeyListener.read) this.read;
        // Every session callback goes through the holder's Handler, so a null holder fails here
        // with NullPointerException instead of inside the camera call.
        Objects.requireNonNull(holder);
        Handler handler = holder.read;
        InputConfigurationCompat inputConfigurationCompat = sessionConfig.RemoteActionCompatParcelizer();
        // An input configuration takes precedence, so a reprocessable session is created even if
        // IconCompatParcelizer() returns 1. Only without one does the value 1 select a constrained
        // high-speed session; any other value falls through to the inherited
        // AudioAttributesCompatParcelizer helper.
        if (inputConfigurationCompat != null) {
            InputConfiguration inputConfiguration = (InputConfiguration) inputConfigurationCompat.getInputConfiguration();
            Objects.requireNonNull(inputConfiguration);
            this.IconCompatParcelizer.createReprocessableCaptureSession(inputConfiguration, surfaces, sessionCallback, handler);
        } else if (sessionConfig.IconCompatParcelizer() == 1) {
            this.IconCompatParcelizer.createConstrainedHighSpeedCaptureSession(surfaces, sessionCallback, handler);
        } else {
            AudioAttributesCompatParcelizer(this.IconCompatParcelizer, surfaces, sessionCallback, handler);
        }
    }
}
