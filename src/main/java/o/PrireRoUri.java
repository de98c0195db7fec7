package o;

import android.net.Uri;

import java.util.Map;

/**
 * A function call, written either as a URI string such as "prirero://alert?{...}" (the host names
 * the function and the raw query carries its JSON parameters) or as an action map whose "method"
 * names the function and whose "params" map holds its parameters.
 */
public class PrireRoUri {
    public final Uri uri;
    public final String scheme;
    public final String host;
    /** Parameters already parsed, from an action map; null for a URI string. */
    public Map<String, Object> params;
    /** The undecoded query of a URI string; null for an action map. */
    public String rawParams;
    public boolean withoutUi;
    public boolean beforeStart;
    public boolean isInternal;

    private PrireRoUri(Uri uri, String rawParams, Map<String, Object> params) {
        this.uri = uri;
        this.scheme = uri == null ? null : uri.getScheme();
        this.host = uri == null ? null : uri.getHost();
        this.rawParams = rawParams;
        this.params = params;
    }

    /**
     * A null string gives a URI with no scheme, which no function handles. The query is kept raw,
     * since it is JSON rather than key=value pairs.
     */
    public static PrireRoUri parse(String uriString) {
        if (uriString == null) {
            return new PrireRoUri(null, null, null);
        }
        int query = uriString.indexOf('?');
        String rawParams = query < 0 ? null : uriString.substring(query + 1);
        return new PrireRoUri(Uri.parse(query < 0 ? uriString : uriString.substring(0, query)), rawParams, null);
    }

    /** A "params" value that is not a map is left out. */
    @SuppressWarnings("unchecked")
    public static PrireRoUri fromAction(Map<String, ?> action) {
        Object params = action.get("params");
        return new PrireRoUri(Uri.parse("prirero://" + action.get("method")), null,
                params instanceof Map ? (Map<String, Object>) params : null);
    }

    @Override
    public String toString() {
        return uri + (rawParams != null ? "?" + rawParams : "") + (params != null ? " " + params : "");
    }
}
