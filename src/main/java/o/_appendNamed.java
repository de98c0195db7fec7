/*
 * Holds one shared _appendNamed, created when the nested write class first loads and returned by
 * write.write().
 */
package o;

public final class _appendNamed {
    _appendNamed(byte b) {
        this();
    }

    private _appendNamed() {
    }

    public static final class write {
        private static final _appendNamed INSTANCE = new _appendNamed((byte) 0);

        public static _appendNamed write() {
            return INSTANCE;
        }
    }
}
