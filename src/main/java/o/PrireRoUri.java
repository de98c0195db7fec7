package o;

import android.net.Uri;

import java.io.Serializable;
import java.util.Map;

/**
 * A function call as the app writes it: "prirero://<function>?<url-encoded JSON params>", or a
 * map {"method": <function>, "params": {...}}. Any other scheme is an outside URI for the system
 * to open.
 */
public class PrireRoUri implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String SCHEME = "prirero";

    /** The whole text parsed as a URI; null for a call made from a map. */
    public transient Uri uri;
    public String scheme;
    /** The function name. */
    public String host;
    /** The text after the first '?', still URL-encoded. */
    public String rawParams;
    /** Params given as a map; when set, they win over rawParams. */
    public Map<String, Object> params;
    /** The call comes from a step that runs before the app's start has completed. */
    public boolean beforeStart;
    /** Such a call asks to run without showing anything. */
    public boolean withoutUi;
    /** The call was made from inside the app rather than from an outside link. */
    public boolean isInternal = true;

    /** A null or empty text gives a URI with no scheme, which no function answers. */
    public static PrireRoUri parse(String text, boolean beforeStart) {
        PrireRoUri result = new PrireRoUri();
        result.beforeStart = beforeStart;
        result.withoutUi = beforeStart;
        if (text == null || text.isEmpty()) {
            return result;
        }
        result.uri = Uri.parse(text);
        int schemeEnd = text.indexOf("://");
        if (schemeEnd < 0) {
            result.scheme = result.uri.getScheme();
            return result;
        }
        result.scheme = text.substring(0, schemeEnd);
        String rest = text.substring(schemeEnd + 3);
        int query = rest.indexOf('?');
        String host = query < 0 ? rest : rest.substring(0, query);
        int slash = host.indexOf('/');
        result.host = slash < 0 ? host : host.substring(0, slash);
        if (query >= 0) {
            result.rawParams = rest.substring(query + 1);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static PrireRoUri fromMap(Map<String, Object> map) {
        PrireRoUri result = new PrireRoUri();
        result.scheme = SCHEME;
        Object method = map == null ? null : map.get("method");
        result.host = method == null ? null : method.toString();
        Object params = map == null ? null : map.get("params");
        if (params instanceof Map) {
            result.params = (Map<String, Object>) params;
        }
        return result;
    }

    @Override
    public String toString() {
        return "PrireRoUri{" + scheme + "://" + host + ", rawParams=" + rawParams + ", params=" + params + '}';
    }
}
