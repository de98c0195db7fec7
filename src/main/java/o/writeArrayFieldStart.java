/*
 * Base resolver strategy that decides how values are iterated and how names are looked up. write
 * turns an Iterable or Iterator into an Iterator and returns null for anything else. read returns
 * the identity resolver for either of two special names, the map resolver for Map contexts, and
 * null otherwise.
 */
package o;

import java.util.Iterator;
import java.util.Map;

public abstract class writeArrayFieldStart implements o.writeEmbeddedObject.RemoteActionCompatParcelizer {
    private static o.writeEmbeddedObject.SearchResultReceiver mapResolver = new o.writeEmbeddedObject.SearchResultReceiver() {
        public final java.lang.Object write(java.lang.Object obj, java.lang.String str) throws java.lang.Exception {
            Map map = (Map) obj;
            // A missing key gives the writeFieldId.RemoteActionCompatParcelizer marker, so a key
            // mapped to null stays different from an absent one.
            java.lang.Object obj2 = o.writeFieldId.RemoteActionCompatParcelizer;
            if (map.containsKey(str)) {
                obj2 = map.get(str);
            }
            return obj2;
        }
    };
    private static o.writeEmbeddedObject.SearchResultReceiver identityResolver = new o.writeEmbeddedObject.SearchResultReceiver() {
        public final java.lang.Object write(java.lang.Object obj, java.lang.String str) throws java.lang.Exception {
            return obj;
        }
    };

    public Iterator<?> write(java.lang.Object obj) {
        if (obj instanceof java.lang.Iterable) {
            // An Iterable gets a fresh iterator on each call, while an Iterator is returned as it
            // is, so items already consumed stay consumed.
            return ((java.lang.Iterable) obj).iterator();
        }
        if (obj instanceof Iterator) {
            return (Iterator) obj;
        }
        return null;
    }

    public o.writeEmbeddedObject.SearchResultReceiver read(java.lang.Object obj, java.lang.String str) {
        // The names are compared by reference, so only these exact string instances match, and
        // equal copies do not.
        if (str == o.writeFieldId.read || str == o.writeFieldId.write) {
            return identityResolver;
        }
        if (obj instanceof Map) {
            return mapResolver;
        }
        return null;
    }
}
