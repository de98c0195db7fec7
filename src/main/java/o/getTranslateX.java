/*
 * Models a bookmark with a uuid, a fixed page index, and a mutable name, sort key and modified
 * flag. Equality and hashing use only the uuid. Ordering uses the sort key when both bookmarks
 * have one, otherwise the page. Getters, toString and comparison lock the instance, while the
 * public fields stay directly writable. The page-only constructor takes its uuid from the tk
 * returned by uf.v(), and the other constructor checks the given uuid through ik.a before storing
 * it.
 */
package o;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.tk;
import com.pspdfkit.internal.uf;

public class getTranslateX implements Comparable {
    /** Bookmark uuid. */
    public final String RemoteActionCompatParcelizer;
    /** Page index. */
    public final Integer AudioAttributesCompatParcelizer;
    /** Bookmark name. */
    public String read;
    /** Sort key. */
    public Integer IconCompatParcelizer;
    /** Modified flag. */
    public boolean write;
    public IconCompatParcelizer AudioAttributesImplBaseParcelizer;

    /** Returns the sort key. */
    public final Integer AudioAttributesCompatParcelizer() {
        synchronized (this) {
            return this.IconCompatParcelizer;
        }
    }

    public getTranslateX(int page) {
        this.write = false;
        this.read = null;
        this.AudioAttributesCompatParcelizer = page;
        this.RemoteActionCompatParcelizer = ((tk) uf.v()).a();
    }

    /** Returns whether the bookmark was modified. */
    public final boolean RemoteActionCompatParcelizer() {
        synchronized (this) {
            return this.write;
        }
    }

    public int compareTo(Object obj) {
        // An argument that is not a bookmark throws ClassCastException at this cast. A null passes
        // the cast, and compareBookmark returns 0 for it.
        return this.compareBookmark((getTranslateX) obj);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof getTranslateX)) {
            return false;
        } else {
            getTranslateX bookmark = (getTranslateX) obj;
            // Two bookmarks with the same uuid are equal even when their names, pages or sort keys
            // differ, which keeps hashCode consistent.
            return this.RemoteActionCompatParcelizer.equals(bookmark.RemoteActionCompatParcelizer);
        }
    }

    public int hashCode() {
        return this.RemoteActionCompatParcelizer.hashCode();
    }

    public String toString() {
        synchronized (this) {
            return "Bookmark{uuid='" + this.RemoteActionCompatParcelizer + '\'' + ", page=" + this.AudioAttributesCompatParcelizer + ", name='" + this.read + '\'' + ", sortKey=" + this.IconCompatParcelizer + '}';
        }
    }

    // Orders by sort key when both have one, otherwise by page.
    private int compareBookmark(getTranslateX bookmark) {
        // Only this instance is locked. The other bookmark's sort key is read through its
        // synchronized getter, but its page is read directly.
        synchronized (this) {
            if (bookmark == null) {
                return 0;
            } else if (this.IconCompatParcelizer != null && bookmark.AudioAttributesCompatParcelizer() != null) {
                return this.IconCompatParcelizer.compareTo(bookmark.AudioAttributesCompatParcelizer());
            } else if (this.AudioAttributesCompatParcelizer == null || bookmark.AudioAttributesCompatParcelizer == null) {
                return 0;
            } else {
                return this.AudioAttributesCompatParcelizer.compareTo(bookmark.AudioAttributesCompatParcelizer);
            }
        }
    }

    /** Returns the bookmark name. */
    public final String write() {
        synchronized (this) {
            return this.read;
        }
    }

    getTranslateX(String uuid, String name, Integer page, Integer sortKey) {
        this.write = false;
        ik.a((Object) uuid, "uuid");
        this.RemoteActionCompatParcelizer = uuid;
        this.read = name;
        this.AudioAttributesCompatParcelizer = page;
        this.IconCompatParcelizer = sortKey;
    }

    public interface IconCompatParcelizer {
        void read();
    }
}
