/*
 * Keeps a list of items, one optional selected item and a cache of drawables built for them, all
 * guarded by the instance lock. Callers add or clear items and change the selection, and selecting
 * an item not in the list throws. A query by int key returns drawables for the matching items,
 * building or rebuilding any whose cached selected flag no longer fits. Changes call inherited
 * methods, either write() after the list changes or RemoteActionCompatParcelizer for each affected
 * key.
 */
package o;

import android.content.Context;
import android.graphics.Paint;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.mm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class isBigEndian extends nulls {
    private final mm styles;
    private final int dimension;
    /**
     * Cache of built drawables per item; entries are replaced, not removed, when the selection
     * changes, and are dropped only by a full clear.
     */
    private final HashMap<removeOnAdapterChangeListener, JsonFactory> factories = new HashMap<>();
    private removeOnAdapterChangeListener selected;
    /**
     * Items in the order they were added; duplicates are kept, so a query returns one drawable per
     * occurrence.
     */
    private final List<removeOnAdapterChangeListener> results = new ArrayList<>();

    public isBigEndian(Context context) {
        this.selected = null;
        this.factories.clear();
        ik.a(context, "context");
        this.styles = new mm(context);
        this.dimension = context.getResources().getDimensionPixelSize(2131165831);
    }

    @Override // o.nulls
    public final List<alphabetic> IconCompatParcelizer(PagerAdapter pagerAdapter, int i) {
        ArrayList arrayList;
        synchronized (this) {
            arrayList = new ArrayList(this.results.size());
            for (removeOnAdapterChangeListener removeonadapterchangelistener : this.results) {
                if (removeonadapterchangelistener.write == i) {
                    JsonFactory jsonFactory = this.factories.get(removeonadapterchangelistener);
                    // Recreate the drawable when missing or when its selection state is stale
                    boolean z2 = jsonFactory == null || jsonFactory.RemoteActionCompatParcelizer != (removeonadapterchangelistener == this.selected);
                    if (z2) {
                        JsonFactory jsonFactory2 = new JsonFactory(removeonadapterchangelistener, removeonadapterchangelistener == this.selected);
                        mm mm = this.styles;
                        int dimension2 = this.dimension;
                        // The two paints are reached through the class, so these colors and stroke
                        // width are set on paints shared by every drawable, while the remaining
                        // style values go to this instance only.
                        Paint paint = JsonFactory.AudioAttributesCompatParcelizer;
                        paint.setColor(mm.a);
                        JsonFactory.IconCompatParcelizer.setColor(mm.b);
                        JsonFactory.IconCompatParcelizer.setStrokeWidth(mm.c);
                        jsonFactory2.MediaBrowserCompat$MediaItem = mm.d;
                        jsonFactory2.AudioAttributesImplApi26Parcelizer = mm.e;
                        jsonFactory2.MediaBrowserCompat$ItemReceiver = mm.f;
                        jsonFactory2.AudioAttributesImplApi21Parcelizer = mm.g;
                        jsonFactory2.MediaBrowserCompat$CustomActionResultReceiver = mm.h;
                        jsonFactory2.AudioAttributesImplBaseParcelizer = mm.i;
                        jsonFactory2.write = dimension2;
                        jsonFactory2.invalidateSelf();
                        arrayList.add(jsonFactory2);
                        // Overwrites any stale drawable so the next query for this item reuses the
                        // new one.
                        this.factories.put(removeonadapterchangelistener, jsonFactory2);
                    } else {
                        arrayList.add(this.factories.get(removeonadapterchangelistener));
                    }
                }
            }
        }
        return arrayList;
    }

    public final void IconCompatParcelizer() {
        synchronized (this) {
            // An already empty list is left alone, so write() runs only when there was something
            // to clear.
            if (!this.results.isEmpty()) {
                this.results.clear();
                this.selected = null;
                this.factories.clear();
                write();
            }
        }
    }

    public final void write(List<removeOnAdapterChangeListener> list) {
        synchronized (this) {
            // An empty list is ignored; a non-empty one is appended without removing duplicates.
            if (!list.isEmpty()) {
                this.results.addAll(list);
                write();
            }
        }
    }

    public final void write(removeOnAdapterChangeListener removeonadapterchangelistener) {
        removeOnAdapterChangeListener removeonadapterchangelistener2 = null;
        synchronized (this) {
            if (removeonadapterchangelistener != null) {
                // Null clears the selection; a non-null item must already be in the list or this
                // throws.
                if (!this.results.contains(removeonadapterchangelistener)) {
                    throw new IllegalArgumentException("Can't select a SearchResult that wasn't previously provided using SearchResultHighlighter#setSearchResults.");
                }
            }
            removeOnAdapterChangeListener removeonadapterchangelistener3 = this.selected;
            // Reselecting the current item does nothing.
            if (removeonadapterchangelistener3 != removeonadapterchangelistener) {
                this.selected = removeonadapterchangelistener;
                if (removeonadapterchangelistener3 != null) {
                    removeonadapterchangelistener2 = removeonadapterchangelistener3;
                }
                // When the keys differ or one side is null, each existing side gets its own call;
                // for example old key 3 and new key 5 call with 3 then 5, and old key 3 with new
                // null calls with 3 only.
                if (removeonadapterchangelistener3 == null || removeonadapterchangelistener == null || removeonadapterchangelistener3.write != removeonadapterchangelistener.write) {
                    if (removeonadapterchangelistener2 != null) {
                        RemoteActionCompatParcelizer(removeonadapterchangelistener2.write);
                    }
                    if (removeonadapterchangelistener != null) {
                        RemoteActionCompatParcelizer(removeonadapterchangelistener.write);
                    }
                } else {
                    // Both sides share one key, for example 4 and 4, so a single call covers the
                    // old and the new selection.
                    RemoteActionCompatParcelizer(removeonadapterchangelistener.write);
                }
            }
        }
    }
}
