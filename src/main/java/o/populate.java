/*
 * Lazily obtains and caches an application Context for subclasses, and fails if the library has
 * not been initialized.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.uf;

public abstract class populate implements pageRight {
    private Context context;

    public final Context RemoteActionCompatParcelizer() {
        if (this.context == null) {
            this.context = uf.e();
            // A null result is not cached, so a later call tries the lookup again.
            if (this.context == null) {
                throw new IllegalStateException("PSPDFKit has not been initialized yet!");
            }
        }
        return this.context;
    }
}
