/*
 * Implements onInterceptFocusSearch as a string-to-string map plus a separate byte array. Keys sit
 * in a TreeMap ordered by String.CASE_INSENSITIVE_ORDER, so puts, lookups and containment checks
 * ignore letter case.
 */
package o;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public class onRequestChildFocus implements onInterceptFocusSearch {
    private byte[] data;
    public TreeMap<String, String> RemoteActionCompatParcelizer = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    @Override // o.onInterceptFocusSearch
    public final Iterator<String> RemoteActionCompatParcelizer() {
        // Keys come back sorted regardless of case, and the wrapper makes remove through this
        // iterator unsupported.
        return Collections.unmodifiableSet(this.RemoteActionCompatParcelizer.keySet()).iterator();
    }

    @Override // o.onInterceptFocusSearch
    public final String write(String str) {
        String str2 = this.RemoteActionCompatParcelizer.get(str);
        // An absent key yields an empty string, so callers need IconCompatParcelizer(String) to
        // tell a missing key from an empty value.
        return str2 == null ? "" : str2;
    }

    @Override // o.onInterceptFocusSearch
    public final byte[] IconCompatParcelizer() {
        return this.data;
    }

    @Override // o.onInterceptFocusSearch
    public final void RemoteActionCompatParcelizer(byte[] bArr) {
        this.data = bArr;
    }

    @Override // o.onInterceptFocusSearch
    public final void AudioAttributesCompatParcelizer(String str, String str2) {
        this.RemoteActionCompatParcelizer.put(str, str2);
    }

    @Override // o.onInterceptFocusSearch
    public final boolean IconCompatParcelizer(String str) {
        return this.RemoteActionCompatParcelizer.containsKey(str);
    }
}
