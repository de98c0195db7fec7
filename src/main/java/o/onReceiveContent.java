/*
 * Immutable value holding a crop rectangle, a rotation in degrees and a target rotation, exposed
 * through the three accessor overrides of SurfaceRequest.AudioAttributesCompatParcelizer. Equality
 * and hashing cover all three fields.
 */
package o;

import android.graphics.Rect;

import androidx.camera.core.SurfaceRequest;

import java.util.Objects;

final class onReceiveContent extends SurfaceRequest.AudioAttributesCompatParcelizer {
    private final Rect cropRect;
    private final int rotationDegrees;
    private final int targetRotation;

    onReceiveContent(Rect rect, int i, int i2) {
        // A null rectangle fails here with a NullPointerException, so equals and hashCode can use
        // cropRect without their own null checks.
        Objects.requireNonNull(rect, "Null cropRect");
        this.cropRect = rect;
        this.rotationDegrees = i;
        this.targetRotation = i2;
    }

    @Override
    public final Rect read() {
        return this.cropRect;
    }

    @Override
    public final int write() {
        return this.rotationDegrees;
    }

    @Override
    public final int RemoteActionCompatParcelizer() {
        return this.targetRotation;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TransformationInfo{cropRect=");
        sb.append(this.cropRect);
        sb.append(", rotationDegrees=");
        sb.append(this.rotationDegrees);
        sb.append(", targetRotation=");
        sb.append(this.targetRotation);
        sb.append("}");
        return sb.toString();
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Matches any implementation of the abstract type by comparing the three accessor results,
        // not only instances of this class.
        if (obj instanceof SurfaceRequest.AudioAttributesCompatParcelizer) {
            SurfaceRequest.AudioAttributesCompatParcelizer audioAttributesCompatParcelizer = (SurfaceRequest.AudioAttributesCompatParcelizer) obj;
            if (this.cropRect.equals(audioAttributesCompatParcelizer.read()) && this.rotationDegrees == audioAttributesCompatParcelizer.write() && this.targetRotation == audioAttributesCompatParcelizer.RemoteActionCompatParcelizer()) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // Folds the fields in order: XOR the current value with a field, then multiply by 1000003,
        // with targetRotation XORed in last and no multiply after it.
        return ((((this.cropRect.hashCode() ^ 1000003) * 1000003) ^ this.rotationDegrees) * 1000003) ^ this.targetRotation;
    }
}
