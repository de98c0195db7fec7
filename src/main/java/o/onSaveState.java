/*
 * Decodes a ParcelFileDescriptor by pairing it with two fields of the held ModernAsyncTask$Status
 * and passing that to the status object's decode call, with the caller's two ints, the options and
 * a static value from the status class.
 */
package o;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class onSaveState implements ResourceDecoder {
    private final ModernAsyncTask$Status status;

    public onSaveState(ModernAsyncTask$Status status) {
        this.status = status;
    }

    @Override
    public final boolean read(Object obj, getSelectedItemPosition options) throws IOException {
        // The check ignores both the source and the options and defers entirely to a static call.
        return ModernAsyncTask$Status.write();
    }

    @Override
    public final LifecycleCoroutineScopeImpl read(Object obj, int i, int i2, getSelectedItemPosition options) throws IOException {
        // The source must be a ParcelFileDescriptor, or this cast throws ClassCastException.
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
        ModernAsyncTask$Status modernAsyncTask$Status = this.status;
        return modernAsyncTask$Status.RemoteActionCompatParcelizer(new AudioAttributesImplBase.write(parcelFileDescriptor, modernAsyncTask$Status.MediaBrowserCompat$ItemReceiver, modernAsyncTask$Status.AudioAttributesCompatParcelizer), i, i2, options, ModernAsyncTask$Status.IconCompatParcelizer);
    }
}
