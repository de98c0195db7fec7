/*
 * Holds one shared instance with a public boolean flag and a DocumentNavDoc field. The instance is
 * created when the nested holder class is first loaded, which happens on the first write() call.
 */
package o;

import com.prirero.android.models.navdoc.DocumentNavDoc;

public class _initialCharBufSize {
    public boolean IconCompatParcelizer;
    public DocumentNavDoc RemoteActionCompatParcelizer;

    _initialCharBufSize(byte b) {
        this();
    }

    private _initialCharBufSize() {
    }

    public static _initialCharBufSize write() {
        return Instance.INSTANCE;
    }

    static final class Instance {
        private static final _initialCharBufSize INSTANCE = new _initialCharBufSize((byte) 0);
    }
}
