/*
 * Tracks pending request futures by key in two maps, chosen by a flag on each future. It also
 * supplies a bitmap pool that allocates fresh bitmaps and recycles returned ones instead of
 * keeping them.
 */
package o;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public final class instantiateItem {
    public final Map<getListAdapter, FlowLiveDataConversions$asFlow$1$1<?>> RemoteActionCompatParcelizer = new HashMap();
    public final Map<getListAdapter, FlowLiveDataConversions$asFlow$1$1<?>> write = new HashMap();

    public final void RemoteActionCompatParcelizer(getListAdapter key, FlowLiveDataConversions$asFlow$1$1<?> requestFuture) {
        final Map<getListAdapter, FlowLiveDataConversions$asFlow$1$1<?>> targetMap;
        if (!requestFuture.MediaBrowserCompat$CustomActionResultReceiver) {
            targetMap = this.RemoteActionCompatParcelizer;
        } else {
            targetMap = this.write;
        }
        // Removes only when the stored future is this one, so a newer future registered under the
        // same key stays.
        if (requestFuture.equals(targetMap.get(key))) {
            targetMap.remove(key);
        }
    }

    /**
     * Every get allocates a new bitmap and every put recycles it, so nothing is reused.
     */
    public static class read implements BitmapRecyclePool {
        @Override
        public final void write(int i) {
        }

        @Override
        public final Bitmap write(int i, int i2, Bitmap.Config config) {
            return Bitmap.createBitmap(i, i2, config);
        }

        @Override
        public final Bitmap IconCompatParcelizer(int i, int i2, Bitmap.Config config) {
            return Bitmap.createBitmap(i, i2, config);
        }

        @Override
        public final void AudioAttributesCompatParcelizer() {
        }

        @Override
        public void read(Bitmap bitmap) {
            bitmap.recycle();
        }
    }
}
