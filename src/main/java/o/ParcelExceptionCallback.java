/*
 * Passes events on to the owner's outer object: each event is cast to
 * VersionedParcel$ParcelException and given to the listener held in that object's
 * MediaMetadataCompat field, only when such a listener is set.
 */
package o;

import com.pspdfkit.internal.di;

public final class ParcelExceptionCallback implements di.b {

    private withShape.read owner;

    public ParcelExceptionCallback(withShape.read read) {
        this.owner = read;
    }

    @Override // com.pspdfkit.internal.di.b
    public final void a(di source, Object event) {
        withShape.read read = this.owner;
        VersionedParcel$ParcelException exception = (VersionedParcel$ParcelException) event;
        withShape.write listener = read.this$0.MediaMetadataCompat;
        if (listener != null) {
            listener.IconCompatParcelizer(exception);
        }
    }
}
