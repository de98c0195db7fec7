package o;

import com.pspdfkit.internal.je;

/**
 * Callback that sets the held outline provider on the incoming withShape.read's
 * AudioAttributesImplBaseParcelizer. It then passes the method reference
 * withShape.read::AudioAttributesCompatParcelizer to the shape's IconCompatParcelizer.
 */
public final class JsonIgnore implements je.a {
    private withShape.RemoteActionCompatParcelizer listener;
    private withShape shape;

    public JsonIgnore(withShape withShape2, withShape.RemoteActionCompatParcelizer outlineProvider) {
        this.shape = withShape2;
        this.listener = outlineProvider;
    }

    @Override
    public final void apply(Object object) {
        withShape withShape2 = this.shape;
        withShape.RemoteActionCompatParcelizer outlineProvider = this.listener;
        ((withShape.read)object).AudioAttributesImplBaseParcelizer.setDocumentOutlineProvider(outlineProvider);
        // The cast on the line above throws ClassCastException for any object that is not a
        // withShape.read.
        withShape2.IconCompatParcelizer.a(withShape.read::AudioAttributesCompatParcelizer);
    }
}
