/*
 * Represents a URI action that holds one string and reports URI as its type. Equality and hashing
 * look only at that string, not at the list handed to the superclass.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;

import java.util.List;

public final class EncryptedSharedPreferences$PrefKeyEncryptionScheme extends CoroutinesRoom$Companion$createFlow$1$1 {
    public final String uri;

    @Override
    public final ActionType AudioAttributesCompatParcelizer() {
        return ActionType.URI;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EncryptedSharedPreferences$PrefKeyEncryptionScheme)) {
            return false;
        }
        String str = this.uri;
        String str2 = ((EncryptedSharedPreferences$PrefKeyEncryptionScheme) obj).uri;
        // Null-safe comparison: two null URIs count as equal, while a null URI against a non-null
        // one does not.
        if (str != null) {
            z = str.equals(str2);
        } else if (str2 != null) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        String str = this.uri;
        // A null URI hashes to 0, which keeps hashing consistent with equals treating two nulls as
        // equal.
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return v.a("UriAction{uri='").append(this.uri).append('\'').append('}').toString();
    }

    public EncryptedSharedPreferences$PrefKeyEncryptionScheme(String str, List<CoroutinesRoom$Companion$createFlow$1$1> list) {
        super(list);
        this.uri = str;
    }

    /**
     * Passes no list, so the superclass no-argument constructor runs.
     */
    public EncryptedSharedPreferences$PrefKeyEncryptionScheme(String str) {
        this.uri = str;
    }
}
