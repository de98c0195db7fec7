/*
 * Callback that passes its stored index and the incoming object, cast to withShape.read, to
 * withShape$3.access$4900. The pagerAdapter argument is not kept.
 */
package o;

import com.pspdfkit.internal.je;

public final class JsonIdentityReference implements je.a {
    private int index;

    public JsonIdentityReference(PagerAdapter pagerAdapter, int n) {
        this.index = n;
    }

    @Override
    public final void apply(Object object) {
        withShape$3.access$4900(this.index, (withShape.read)object);
    }
}
