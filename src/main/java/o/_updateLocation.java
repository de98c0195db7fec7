package o;

import android.view.View;

/**
 * Forwards every click to ClappingView.read with the stored comment; the clicked view is
 * ignored.
 */
public final class _updateLocation implements View.OnClickListener {
    private ClappingView comment;

    public _updateLocation(ClappingView comment) {
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        ClappingView.read(this.comment);
    }
}
