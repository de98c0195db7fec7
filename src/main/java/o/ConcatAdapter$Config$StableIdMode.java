/*
 * Supplies the constant 4 through read(), with one shared instance held in a nested holder class.
 */
package o;

public final class ConcatAdapter$Config$StableIdMode implements consumeTextFutureAndSetBlocking<Integer> {

    @Override
    public final Object read() {
        return 4;
    }

    /** Holds the shared instance. */
    public static final class RemoteActionCompatParcelizer {
        public static final ConcatAdapter$Config$StableIdMode RemoteActionCompatParcelizer = new ConcatAdapter$Config$StableIdMode();
    }

}
