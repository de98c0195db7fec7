/*
 * Holds two helpers that are built on demand: primary from write() and secondary from
 * RemoteActionCompatParcelizer(). Each is created on first need and cached in a field.
 * AudioAttributesImplApi21Parcelizer builds any missing helper and calls IconCompatParcelizer() on
 * each. MediaBrowserCompat$ItemReceiver does the same with RemoteActionCompatParcelizer(). The
 * other two public methods only make sure both helpers exist. If a factory returns null, the field
 * stays null and the next call tries again.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class unregisterInvalidatedCallback {

    protected abstract RemoteMediatorAccessImpl$initialize$1 write();

    protected abstract RemoteMediatorAccessImpl$initialize$1 RemoteActionCompatParcelizer();

    public getInvalid IconCompatParcelizer;

    /**
     * Cached result of RemoteActionCompatParcelizer(); it stays null until that factory returns a
     * non-null value.
     */
    private RemoteMediatorAccessImpl$initialize$1 secondary;

    /**
     * Cached result of write(); it stays null until that factory returns a non-null value.
     */
    private RemoteMediatorAccessImpl$initialize$1 primary;

    public abstract View AudioAttributesCompatParcelizer();

    public abstract View IconCompatParcelizer(ViewGroup viewGroup);

    public abstract TextView read();

    public abstract int IconCompatParcelizer();

    /**
     * Handles primary before secondary, and skips a null helper instead of failing.
     */
    public final void AudioAttributesImplApi21Parcelizer() {
        if (primary == null) {
            primary = write();
        }
        if (primary != null) {
            if (primary == null) {
                primary = write();
            }
            primary.IconCompatParcelizer();
        }
        if (secondary == null) {
            secondary = RemoteActionCompatParcelizer();
        }
        if (secondary != null) {
            if (secondary == null) {
                secondary = RemoteActionCompatParcelizer();
            }
            secondary.IconCompatParcelizer();
        }
    }

    /**
     * Follows the same order and null handling as AudioAttributesImplApi21Parcelizer, but calls
     * each helper's RemoteActionCompatParcelizer().
     */
    public final void MediaBrowserCompat$ItemReceiver() {
        if (primary == null) {
            primary = write();
        }
        if (primary != null) {
            if (primary == null) {
                primary = write();
            }
            primary.RemoteActionCompatParcelizer();
        }
        if (secondary == null) {
            secondary = RemoteActionCompatParcelizer();
        }
        if (secondary != null) {
            if (secondary == null) {
                secondary = RemoteActionCompatParcelizer();
            }
            secondary.RemoteActionCompatParcelizer();
        }
    }

    /**
     * Only forces creation of both helpers, without calling anything on them.
     */
    public final void AudioAttributesImplApi26Parcelizer() {
        if (primary == null) {
            primary = write();
        }
        if (primary != null && primary == null) {
            primary = write();
        }
        if (secondary == null) {
            secondary = RemoteActionCompatParcelizer();
        }
        if (secondary != null && secondary == null) {
            secondary = RemoteActionCompatParcelizer();
        }
    }

    /**
     * Has the same effect as AudioAttributesImplApi26Parcelizer: it builds any missing helper and
     * calls nothing on it.
     */
    public final void MediaBrowserCompat$CustomActionResultReceiver() {
        if (primary == null) {
            primary = write();
        }
        if (primary != null && primary == null) {
            primary = write();
        }
        if (secondary == null) {
            secondary = RemoteActionCompatParcelizer();
        }
        if (secondary != null && secondary == null) {
            secondary = RemoteActionCompatParcelizer();
        }
    }
}
