package o;

import android.view.View;

public final class _appendCharacterEscape implements View.OnFocusChangeListener {
    private WriterBasedJsonGenerator searchHolder;

    public _appendCharacterEscape(WriterBasedJsonGenerator searchHolder) {
        this.searchHolder = searchHolder;
    }

    /**
     * Clears the search text only when focus is lost; gaining focus leaves it unchanged.
     */
    public final void onFocusChange(View view, boolean hasFocus) {
        WriterBasedJsonGenerator searchHolder = this.searchHolder;
        if (!hasFocus) {
            searchHolder.read.RemoteActionCompatParcelizer.setText("");
        }
    }
}
