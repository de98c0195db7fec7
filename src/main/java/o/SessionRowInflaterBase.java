package o;

import android.view.View;

/**
 * Base of the session row inflaters (SessionRowInflater, Session2RowInflater): a generic row with
 * a holder that the session rows extend with their own views.
 */
public abstract class SessionRowInflaterBase extends GenericRowInflater {
    protected static final String TAG = "BaseSessionRowInflater";

    public static class SessionViewHolder extends RowInflater.IconCompatParcelizer {
        public SessionViewHolder(View view) {
            super(view);
        }
    }
}
