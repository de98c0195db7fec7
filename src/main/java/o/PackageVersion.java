package o;

import android.view.View;

/**
 * Base of the session row inflaters (SessionRowInflater, Session2RowInflater): a generic row with
 * a holder that the session rows extend with their own views.
 */
public abstract class PackageVersion extends GenericRowInflater {
    protected static final String RemoteActionCompatParcelizer_4 = "BaseSessionRowInflater";

    public static class AudioAttributesCompatParcelizer extends JsonWriteFeature.IconCompatParcelizer {
        public AudioAttributesCompatParcelizer(View view) {
            super(view);
        }
    }
}
