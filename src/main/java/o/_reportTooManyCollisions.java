/*
 * A finishUpdate subclass whose read passes a _verifyLongName straight to the parent. Any other
 * options are first run through a new _verifyLongName's AudioAttributesCompatParcelizer, and the
 * result is passed on. AudioAttributesCompatParcelizer(Class) builds a _spilloverStart from this
 * object's read and AudioAttributesCompatParcelizer fields.
 */
package o;

import android.content.Context;

public final class _reportTooManyCollisions extends finishUpdate {
    public _reportTooManyCollisions(com.bumptech.glide.Glide glide, DataSource$KeyType lifecycle, FlowExtKt$simpleTransformLatest$1 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override // o.finishUpdate
    public final void read(PageFetcher$injectRemoteEvents$1$1 options) {
        if (options instanceof _verifyLongName) {
            super.read(options);
        } else {
            super.read(new _verifyLongName().AudioAttributesCompatParcelizer(options));
        }
    }

    @Override // o.finishUpdate
    public final FragmentState AudioAttributesCompatParcelizer(Class resourceClass) {
        return new _spilloverStart<>(this.read, this, resourceClass, this.AudioAttributesCompatParcelizer);
    }
}
