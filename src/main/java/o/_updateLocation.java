package o;

import android.view.View;

/**
 * Forwards every click to _skipYAMLComment.read with the stored comment; the clicked view is
 * ignored.
 */
public final class _updateLocation implements View.OnClickListener {
    private _skipYAMLComment comment;

    public _updateLocation(_skipYAMLComment comment) {
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        _skipYAMLComment.read(this.comment);
    }
}
