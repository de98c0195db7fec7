/*
 * A DeferrableSurface whose provideSurface returns an already completed future holding the Surface
 * given to the constructor, so callers never wait for it.
 */
package o;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

public final class ImmediateDeferrableSurface extends DeferrableSurface {
    private final Surface surface;

    public ImmediateDeferrableSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public final ListenableFuture<Surface> provideSurface() {
        return Futures.immediateFuture(this.surface);
    }
}
