/*
 * Query object with no state, shared through INSTANCE, that takes a SQLiteDatabase passed as
 * Object and lists the transport contexts that have at least one event. The raw cursor and a row
 * mapper go to a static helper on animateAdd, whose result is cast to List.
 */
package o;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class TransportContextsQuery implements animateAdd.read {
    public static final TransportContextsQuery INSTANCE = new TransportContextsQuery();

    private TransportContextsQuery() {
    }

    @Override // o.animateAdd.read
    public final Object RemoteActionCompatParcelizer(Object database) {
        return (List) animateAdd.read(((SQLiteDatabase) database).rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                new String[0]), findFirstCompletelyVisibleItemPosition.write);
    }

    /**
     * Index constants that pick positions in the write array; for example, read = 1 selects its
     * second entry.
     */
    public static final class StyleableIds {
        public static final int AudioAttributesCompatParcelizer = 3;
        public static final int AudioAttributesImplApi21Parcelizer = 4;
        public static final int AudioAttributesImplApi26Parcelizer = 6;
        public static final int AudioAttributesImplBaseParcelizer = 7;
        public static final int IconCompatParcelizer = 0;
        public static final int MediaBrowserCompat$CustomActionResultReceiver = 5;
        public static final int MediaBrowserCompat$ItemReceiver = 8;
        public static final int MediaBrowserCompat$SearchResultReceiver = 11;
        public static final int MediaDescriptionCompat = 9;
        public static final int MediaMetadataCompat = 10;
        public static final int RatingCompat = 12;
        public static final int RemoteActionCompatParcelizer = 2;
        public static final int read = 1;
        public static final int[] write = {16843037, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826};
    }
}
