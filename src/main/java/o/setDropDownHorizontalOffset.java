/*
 * Declares a source of CameraInternal objects looked up by a String id, with a String set and an
 * untyped object, plus a nested factory that builds one from a Context and two settings objects.
 */
package o;

import android.content.Context;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraInternal;

import java.util.Set;

public interface setDropDownHorizontalOffset {
    /**
     * Fails with CameraUnavailableException when no camera can be given for the id.
     */
    CameraInternal RemoteActionCompatParcelizer(String cameraId) throws CameraUnavailableException;

    Object write();

    Set<String> read();

    interface IconCompatParcelizer {
        /**
         * Building can fail with InitializationException.
         */
        setDropDownHorizontalOffset RemoteActionCompatParcelizer(Context context, setPopupBackgroundDrawable popupBackgroundDrawable, setImageLevel imageLevel) throws InitializationException;
    }
}
