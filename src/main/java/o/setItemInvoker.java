/*
 * Shows the items of an item source as child views of a container that is inflated from a fixed
 * layout on first request. Getting the container attaches the source and runs a full refresh. The
 * refresh reads the source's item list and keeps the items that pass a filter. For each one it
 * reuses or inflates a view at its position and binds it through the abstract write(item, view),
 * then drops the children left past the last shown item. A listener set through
 * IconCompatParcelizer(write) receives callbacks forwarded from
 * AudioAttributesCompatParcelizer(source, b) and RemoteActionCompatParcelizer(parseResult).
 */
package o;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

public abstract class setItemInvoker implements createIntent {
    public Context MediaMetadataCompat;
    public Context MediaSessionCompat$Token;
    public resolveDialogTheme ParcelableVolumeInfo;
    public startIntentSenderForResult MediaBrowserCompat$SearchResultReceiver;
    public int RatingCompat;
    public createIntent.write MediaDescriptionCompat;
    private int containerLayoutId;
    private LayoutInflater inflater;
    private int itemLayoutId;

    /**
     * Leaves the inflater null, so the paths that inflate views need the other constructor.
     */
    public setItemInvoker() {
        super();
    }

    public setItemInvoker(Context context, int n, int n2) {
        super();
        this.MediaSessionCompat$Token = context;
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutId = 2131623938;
        this.containerLayoutId = 2131623939;
    }

    /**
     * Subclasses may return false to keep a child; the refresh loop then steps past it instead of
     * removing again at the same index.
     */
    public boolean IconCompatParcelizer(ViewGroup viewGroup, int n) {
        viewGroup.removeViewAt(n);
        return true;
    }

    @Override
    public void IconCompatParcelizer(Context context, startIntentSenderForResult itemSource) {
        this.MediaMetadataCompat = context;
        LayoutInflater.from(context);
        this.MediaBrowserCompat$SearchResultReceiver = itemSource;
    }

    @Override
    public void AudioAttributesCompatParcelizer(startIntentSenderForResult itemSource, boolean b) {
        createIntent.write listener = this.MediaDescriptionCompat;
        if (listener != null) {
            listener.AudioAttributesCompatParcelizer(itemSource, b);
        }
    }

    @Override
    public boolean AudioAttributesCompatParcelizer(final OnBackPressedDispatcher$LifecycleOnBackPressedCancellable item) {
        return false;
    }

    @Override
    public final int a_() {
        return this.RatingCompat;
    }

    @Override
    public final void IconCompatParcelizer(final createIntent.write listener) {
        this.MediaDescriptionCompat = listener;
    }

    @Override
    public void IconCompatParcelizer(final boolean b) {
        // Without a container nothing is done; when the item source is null, the trailing loop
        // removes all existing children.
        final resolveDialogTheme container = this.ParcelableVolumeInfo;
        if (container != null) {
            final ViewGroup viewGroup = (ViewGroup)container;
            // Counts only the views placed so far, so it is both the next insertion position and
            // the number of items shown.
            int index = 0;
            if (this.MediaBrowserCompat$SearchResultReceiver != null) {
                this.MediaBrowserCompat$SearchResultReceiver.write();
                final ArrayList<OnBackPressedDispatcher$LifecycleOnBackPressedCancellable> items = this.MediaBrowserCompat$SearchResultReceiver.read();
                int j = 0;
                for (int size = items.size(); j < size; ++j) {
                    final OnBackPressedDispatcher$LifecycleOnBackPressedCancellable item = items.get(j);
                    // Items that fail the filter get no view and do not advance index.
                    if (this.write(item)) {
                        // getChildAt returns null past the last child, so boundItem is then null
                        // and a new view is inflated.
                        final View child = viewGroup.getChildAt(index);
                        final OnBackPressedDispatcher$LifecycleOnBackPressedCancellable boundItem = child instanceof resolveDialogTheme.RemoteActionCompatParcelizer
                                ? ((resolveDialogTheme.RemoteActionCompatParcelizer)child).write() : null;
                        final View itemView = this.AudioAttributesCompatParcelizer(item, child, viewGroup);
                        // Clears pressed state only when the view was showing another item or is
                        // new, so rebinding the same item keeps its visual state.
                        if (item != boundItem) {
                            itemView.setPressed(false);
                            itemView.jumpDrawablesToCurrentState();
                        }
                        // A view from elsewhere is detached first, since addView throws
                        // IllegalStateException for a view that already has a parent.
                        if (itemView != child) {
                            final ViewParent parent = itemView.getParent();
                            if (parent != null) {
                                ((ViewGroup)parent).removeView(itemView);
                            }
                            ((ViewGroup)this.ParcelableVolumeInfo).addView(itemView, index);
                        }
                        ++index;
                    }
                }
            }
            // Drop the views left over beyond the shown items
            while (index < viewGroup.getChildCount()) {
                // Example: with 5 children and 3 shown items, removal happens at index 3 twice,
                // leaving 3 children.
                if (!this.IconCompatParcelizer(viewGroup, index)) {
                    ++index;
                }
            }
        }
    }

    public abstract void write(final OnBackPressedDispatcher$LifecycleOnBackPressedCancellable p0, final resolveDialogTheme.RemoteActionCompatParcelizer p1);

    @Override
    public boolean RemoteActionCompatParcelizer(final parseResult parseResult) {
        boolean b = false;
        if (this.MediaDescriptionCompat != null) {
            startIntentSenderForResult startIntentSenderForResult;
            if (parseResult == null) {
                startIntentSenderForResult = this.MediaBrowserCompat$SearchResultReceiver;
            }
            else {
                startIntentSenderForResult = parseResult;
            }
            b = this.MediaDescriptionCompat.IconCompatParcelizer(startIntentSenderForResult);
        }
        return b;
    }

    @Override
    public final boolean RemoteActionCompatParcelizer(final OnBackPressedDispatcher$LifecycleOnBackPressedCancellable item) {
        return false;
    }

    @Override
    public boolean IconCompatParcelizer() {
        return false;
    }

    /**
     * Reuses the given view when it is already an item view, else inflates one without attaching
     * it, because the refresh inserts it at the right position itself.
     */
    public View AudioAttributesCompatParcelizer(final OnBackPressedDispatcher$LifecycleOnBackPressedCancellable item, final View view, final ViewGroup viewGroup) {
        resolveDialogTheme.RemoteActionCompatParcelizer itemView;
        if (view instanceof resolveDialogTheme.RemoteActionCompatParcelizer) {
            itemView = (resolveDialogTheme.RemoteActionCompatParcelizer)view;
        }
        else {
            itemView = (resolveDialogTheme.RemoteActionCompatParcelizer)this.inflater.inflate(this.itemLayoutId, viewGroup, false);
        }
        this.write(item, itemView);
        return (View)itemView;
    }

    public resolveDialogTheme write(final ViewGroup viewGroup) {
        // Inflates and fills the container only on the first call; later calls return the same
        // container whatever ViewGroup is passed.
        if (this.ParcelableVolumeInfo == null) {
            (this.ParcelableVolumeInfo = (resolveDialogTheme)this.inflater.inflate(this.containerLayoutId, viewGroup, false)).AudioAttributesCompatParcelizer(this.MediaBrowserCompat$SearchResultReceiver);
            this.IconCompatParcelizer(true);
        }
        return this.ParcelableVolumeInfo;
    }

    /**
     * By default every item is shown; override to hide some.
     */
    public boolean write(final OnBackPressedDispatcher$LifecycleOnBackPressedCancellable item) {
        return true;
    }
}
