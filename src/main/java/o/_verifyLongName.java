/*
 * Narrows two superclass methods, read and the copy behind clone, to return _verifyLongName by
 * casting their results; clone delegates to the superclass copy rather than Object.clone.
 */
package o;

public final class _verifyLongName extends PageFetcher$injectRemoteEvents$1$1 implements Cloneable {
    public final _verifyLongName AudioAttributesCompatParcelizer(PageFetcher$flow$1$2<?> flow) {
        return (_verifyLongName) super.read(flow);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (_verifyLongName) super.AudioAttributesCompatParcelizer();
    }
}
