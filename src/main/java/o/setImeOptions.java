/*
 * Holds a JSON-bound code string and, under a lock on a shared object, turns on an orientation
 * listener if the device supports detecting orientation.
 */
package o;

import android.view.OrientationEventListener;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class setImeOptions {
    @JsonProperty("code")
    public String code = "";
    Object write;
    OrientationEventListener AudioAttributesCompatParcelizer;

    public final boolean write() {
        // The write field must be non-null before this call, because synchronizing on null throws
        // NullPointerException; the method returns false when orientation can't be detected.
        synchronized (this.write) {
            if (this.AudioAttributesCompatParcelizer.canDetectOrientation()) {
                this.AudioAttributesCompatParcelizer.enable();
                return true;
            }
        }
        return false;
    }

    public interface IconCompatParcelizer {
        void read();
    }
}
